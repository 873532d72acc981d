/*
 * Binds award entries into rows: a network icon, the description, the value text, and a count
 * formatted into the award_count string resource.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Award;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class AwardAdapter extends BaseAdapter<Award> {
    public AwardAdapter(Context context, List<Award> data, int layout) {
        super(context, data, layout);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Award item, int position) {
        // 获奖图标
        ImageLoaderUtil.loadNetImage(context, item.getImage(), (ImageView) holder.getView(R.id.image_award));
        // 获奖说明
        holder.setText(R.id.text_award_desc, item.getDescription());
        // 获奖数值说明
        holder.setText(R.id.text_award_value, item.getValue());
        // The count is substituted into the award_count format string, so that resource must hold
        // a placeholder that matches the count's type.
        holder.setText(R.id.text_award_count, String.format(context.getResources().getString(R.string.award_count), item.getCount()));
    }
}
