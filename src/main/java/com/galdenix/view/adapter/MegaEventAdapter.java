/*
 * Binds MegaEvent items to list rows with title, memo, start date and image, and hides the divider
 * line on the last row only.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.MegaEvent;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MegaEventAdapter extends BaseAdapter<MegaEvent> {
    private static final String TAG = MegaEventAdapter.class.getSimpleName();
    private List<MegaEvent> mData;

    public MegaEventAdapter(Context context, List<MegaEvent> data, int layoutId) {
        super(context, data, layoutId);
        this.mData = data;
    }

    /**
     * Hides the line for the final position and shows it for every other one, since a recycled row
     * may carry the hidden state. With a null list the visibility is left untouched.
     */
    private void hideLastLine(BaseViewHolder holder, int position) {
        if (mData != null) {
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.line, false);
            } else {
                holder.setVisible(R.id.line, true);
            }
        }
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, MegaEvent item, int position) {
        hideLastLine(holder, position);

        holder.setText(R.id.text_title, item.getTitle());
        holder.setText(R.id.text_describe, item.getMemo());
        String str = item.getStartDate();
        // The start date is cut at its first space; a value without one makes substring throw.
        holder.setText(R.id.text_date, str.substring(0, str.indexOf(" ")));
        ImageView image = holder.getView(R.id.image_mega);
        ImageLoaderUtil.loadNetImage(context, R.drawable.default_loading, R.drawable.default_loading, item.getImage(), image);
    }
}
