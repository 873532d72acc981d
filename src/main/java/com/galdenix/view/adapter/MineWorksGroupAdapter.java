/*
 * Binds Works items to cells with image, name and area, and copies each item's isSelected flag
 * onto the content layout's selected state.
 */
package com.galdenix.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.galdenix.R;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MineWorksGroupAdapter extends BaseQuickAdapter<Works, BaseViewHolder> {
    private static final String TAG = MineWorksGroupAdapter.class.getSimpleName();


    public MineWorksGroupAdapter(int layoutResId, List<Works> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Works item) {
        ImageView image = helper.getView(R.id.image_works);
        ImageLoaderUtil.loadNetImage(mContext, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), image);
        helper.setText(R.id.text_works_title, item.getName());
        RelativeLayout layoutContent = (RelativeLayout) helper.getView(R.id.layout_content);

        helper.setText(R.id.text_works_location, item.getArea());
        // This is set on every bind, to true or false, so a recycled cell does not keep the
        // previous item's selected state.
        layoutContent.setSelected(item.isSelected());
    }

}
