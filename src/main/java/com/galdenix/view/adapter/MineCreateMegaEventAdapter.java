/*
 * Binds MegaEvent items to rows with title, memo, start date and an image with the loading
 * drawable as placeholder, and writes each bound item to the log.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.MegaEvent;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MineCreateMegaEventAdapter extends BaseAdapter<MegaEvent> {
    private static final String TAG = MineCreateMegaEventAdapter.class.getSimpleName();

    public MineCreateMegaEventAdapter(Context context, List<MegaEvent> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, MegaEvent item, int position) {
        Log.e(TAG, item.toString());
        holder.setText(R.id.text_title, item.getTitle());
        holder.setText(R.id.text_describe, item.getMemo());
        String str = item.getStartDate();
        // The start date is trimmed to the part before its first space, so "A B" shows "A";
        // without a space, substring throws.
        holder.setText(R.id.text_date, str.substring(0, str.indexOf(" ")));
        ImageView image = holder.getView(R.id.image);
        ImageLoaderUtil.loadNetImage(context, R.drawable.default_loading, R.drawable.default_loading, item.getImage(), image);
    }
}
