/*
 * Binds Works items to a staggered grid with a random image height per item, plus the creation
 * date and author name. Heights sit in mHeights in the same order as mDatas. The constructor
 * leaves mHeights empty, and addAll appends one height per new item before redrawing, so items
 * have to arrive through addAll for convert to find their height.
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

public class NearByWorksAdapter extends BaseQuickAdapter<Works, BaseViewHolder> {
    private static final String TAG = NearByWorksAdapter.class.getSimpleName();
    private List<Works> mDatas;
    private List<Integer> mHeights;

    public NearByWorksAdapter(int layoutResId, List<Works> data) {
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
            // Each height is in the 300..449 pixel range, because the (int) cast truncates; for
            // example, a random 0.999 gives 449.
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
        // The lookup by indexOf matches with equals and takes the first hit, so duplicate items
        // get the first one's height.
        layoutParams.height = mHeights.get(mDatas.indexOf(item));
        ImageLoaderUtil.loadNetImage(mContext, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), imageView);

        String str = item.getCreateTime();
        // The date text ends at the first space, so "A B" shows "A"; without a space, substring
        // throws.
        helper.setText(R.id.text_time, str.substring(0, str.indexOf(" ")));
        helper.setText(R.id.text_name, item.getCreateUserName());
    }
}
