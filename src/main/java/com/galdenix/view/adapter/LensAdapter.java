/*
 * Shows each Works as a single thumbnail, loading its image URL into image_lens with the video
 * square icon as the default image.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Description ：镜头列表适配器
 */

public class LensAdapter extends BaseAdapter<Works> {

    private static final String TAG = LensAdapter.class.getSimpleName();

    public LensAdapter(Context context, List<Works> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Works item, int position) {

        // Logs the full item on every bind.
        Log.e(TAG, item.toString());
        ImageLoaderUtil.loadNetImage(context, R.mipmap.icon_video_square,
                R.mipmap.icon_video_square, item.getImage(),
                (ImageView) holder.getView(R.id.image_lens));
    }
}
