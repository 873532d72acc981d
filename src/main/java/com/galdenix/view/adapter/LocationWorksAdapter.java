/*
 * Binds Works items into a staggered grid where each image gets a random height. When orderType is
 * 1, it also puts a first, second or third rank badge on the first three list entries. Heights are
 * kept in mHeights in the same order as mDatas. The constructor and addAll each append one height
 * per item, and convert looks up an item's height by its index in mDatas, so new items should
 * arrive through addAll to keep both lists the same length.
 */
package com.galdenix.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.galdenix.R;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationWorksAdapter extends BaseQuickAdapter<Works, BaseViewHolder> {
    private static final String TAG = LocationWorksAdapter.class.getSimpleName();

    private List<Works> mDatas;
    /**
     * One height in pixels per item, in the same order as mDatas. Each is (int)(300 +
     * Math.random() * 150), so it lies between 300 and 449; for example, a random 0.5 gives 375.
     */
    private List<Integer> mHeights;
    private int orderType;//排名类型


    public LocationWorksAdapter(int layoutResId, List<Works> data, int orderType) {
        super(layoutResId, data);
        this.mDatas = data;
        mHeights = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                mHeights.add((int) (300 + Math.random() * 150));
            }
        }
        this.orderType = orderType;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Appends the items to the shared list and one new random height for each of them, then
     * redraws the whole list.
     */
    public void addAll(List<Works> datas) {
        mDatas.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            mHeights.add((int) (300 + Math.random() * 150));
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Works item) {
        ImageView image_ranking = helper.getView(R.id.image_ranking);

        // Only 1 and 2 are handled; for any other value the badge keeps whatever visibility the
        // recycled view last had.
        switch (orderType) {
            case 1:
                // The rank comes from indexOf, which matches with equals and returns the first
                // hit, so an item equal to one of the first three gets that badge too.
                if (mDatas.indexOf(item) == 0) {
                    image_ranking.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadLocalImage(mContext, R.mipmap.icon_ranking_first, image_ranking);
                } else if (mDatas.indexOf(item) == 1) {
                    image_ranking.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadLocalImage(mContext, R.mipmap.icon_ranking_second, image_ranking);
                } else if (mDatas.indexOf(item) == 2) {
                    image_ranking.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadLocalImage(mContext, R.mipmap.icon_ranking_third, image_ranking);
                } else {
                    image_ranking.setVisibility(View.GONE);
                }
                break;
            case 2:
                image_ranking.setVisibility(View.GONE);
                break;
        }
        ImageView imageView = helper.getView(R.id.image_works);
        //修改高度
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The layout params are changed in place, so a recycled view is resized to this item's
        // height rather than keeping the last one.
        layoutParams.height = mHeights.get(mDatas.indexOf(item));
        ImageLoaderUtil.loadNetImage(mContext, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), imageView);
        helper.setText(R.id.text_phone_model, item.getPhoneVer());
        helper.setText(R.id.text_location, item.getDistrict());
        helper.setText(R.id.text_works_title, item.getName());
        helper.setText(R.id.text_like_count, String.valueOf(item.getPraiseCount()));
        helper.setText(R.id.text_bbs_count, String.valueOf(item.getBbsCount()));
        String str = item.getCreateTime();
        // Shows the creation time up to its first space, so "A B" becomes "A"; with no space,
        // indexOf gives -1 and substring throws.
        helper.setText(R.id.text_works_time, str.substring(0, str.indexOf(" ")));
    }
}
