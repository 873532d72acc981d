/*
 * Binds related Works through the project's BaseAdapter and shows only each item's network cover
 * image, with the square video icon as both the placeholder and the error image.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Works;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class RelativeWorksAdapter extends BaseAdapter<Works> {

    public RelativeWorksAdapter(Context context, List<Works> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Works item, int position) {
        ImageLoaderUtil.loadNetImage(context, R.mipmap.icon_video_square, R.mipmap.icon_video_square, item.getImage(), (ImageView) holder.getView(R.id.image_works));
    }

}
