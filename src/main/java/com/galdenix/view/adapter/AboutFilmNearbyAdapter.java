/*
 * Binds mega-event entries into list rows by loading each entry's network image into the backdrop
 * view. No other fields or click handling are set, so a row shows only its picture.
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

public class AboutFilmNearbyAdapter extends BaseAdapter<MegaEvent> {
    private static final String TAG = AboutFilmNearbyAdapter.class.getSimpleName();
    public AboutFilmNearbyAdapter(Context context, List<MegaEvent> data, int layout) {
        super(context, data, layout);
        
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, MegaEvent item, int position) {
        // The default backdrop serves as both the placeholder and the error image.
        ImageLoaderUtil.loadNetImage(context, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), (ImageView) holder.getView(R.id.image_backdrop));

    }
}
