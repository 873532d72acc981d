/*
 * Binds Works items to a staggered grid where each image has a random height stored in mHeights at
 * the item's index in mDatas. Each cell shows district, name, creation date, like count and a lens
 * marker. The constructor starts mHeights empty even if data has items, and addAll is the only
 * place heights are added. Every item that convert sees must therefore have come in through
 * addAll.
 */
package com.galdenix.view.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.galdenix.R;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MineWorksAdapter extends BaseQuickAdapter<Works, BaseViewHolder> {

    private static final String TAG = MineWorksAdapter.class.getSimpleName();
    private List<Works> mDatas;
    private List<Integer> mHeights;

    public MineWorksAdapter(int layoutResId, List<Works> data) {
        super(layoutResId, data);
        this.mDatas = data;
        mHeights = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    public void addAll(List<Works> datas) {
        mDatas.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            // Each height is (int)(300 + Math.random() * 150), so it falls in 300..449; for
            // example, a random 0.2 gives 330.
            mHeights.add((int) (300 + Math.random() * 150));
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Works item) {
        Log.e(TAG, "works:" + item.toString());
        ImageView imageView = helper.getView(R.id.image_works);
        //修改高度
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // indexOf matches with equals and returns the first hit, so equal items share one height;
        // an index with no stored height throws IndexOutOfBoundsException.
        layoutParams.height = mHeights.get(mDatas.indexOf(item));
        ImageLoaderUtil.loadNetImage(mContext, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), imageView);

        helper.setText(R.id.text_works_location, item.getDistrict());
        helper.setText(R.id.text_works_title, item.getName());
        String str = item.getCreateTime();
        // The creation time is cut at its first space, so "A B" gives "A"; a value with no space
        // makes substring throw.
        helper.setText(R.id.text_time, str.substring(0, str.indexOf(" ")));
        // Marked selected when the work has at least one shared video, otherwise set back to
        // unselected.
        if (item.getShareVideoCount() > 0) {
            helper.getView(R.id.text_works_lens).setSelected(true);
        } else {
            helper.getView(R.id.text_works_lens).setSelected(false);
        }
        helper.setText(R.id.text_like, String.valueOf(item.getPraiseCount()));

    }

}
