/*
 * Binds Works cards in a staggered list, showing a cover, district, title, like count and date,
 * and gives each card a random image height. addAll merges new works after the current ones,
 * replaces the adapter data and then appends heights, which convert reads by the item's index in
 * the list passed to the constructor.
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

public class SheHomePageWorksAdapter extends BaseQuickAdapter<Works, BaseViewHolder> {

    public SheHomePageWorksAdapter(int layoutResId, List<Works> data) {
        super(layoutResId, data);
        mDatas = data;
        mHeights = new ArrayList<>();
    }

    private static final String TAG = SheHomePageWorksAdapter.class.getSimpleName();

    private List<Works> mDatas;
    private List<Integer> mHeights;


    /**
     * After replacing the data, appends one height for every item in mData, not only for the new
     * ones. Each height is 300 plus a random share of 150, so it falls between 300 and 449.
     */
    public void addAll(List<Works> list) {
        List<Works> newList = new ArrayList<>();
        newList.addAll(mDatas);
        newList.addAll(list);

        replaceData(newList);

        for (int i = 0; i < mData.size(); i++) {
            int minHeight = 300;
            int maxHeight = 150;
            int height = (int) (minHeight + Math.random() * maxHeight);
            mHeights.add(height);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final Works item) {

        Log.e(TAG, "Works:" + item.toString());

        ImageView imageView = (ImageView) helper.getView(R.id.image_works);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // mHeights starts empty, so addAll must already have added a height at this index or get
        // throws IndexOutOfBoundsException.
        lp.height = mHeights.get(mDatas.indexOf(item));
        ImageLoaderUtil.loadNetImage(mContext, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), imageView);
        helper.setText(R.id.text_works_location, item.getDistrict());
        helper.setText(R.id.text_works_title, item.getName());
        helper.setText(R.id.text_like, String.valueOf(item.getPraiseCount()));

        String time = item.getCreateTime();
        // Keeps only the text before the first space, so "A B" gives "A". A time with no space
        // makes indexOf return -1, and substring then throws.
        helper.setText(R.id.text_time, time.substring(0, time.indexOf(" ")));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
