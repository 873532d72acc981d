/*
 * Adapts the banner library's ImageLoader to ImageLoaderUtil: Integer paths load as resource ids,
 * String paths load as local images, and any other type is ignored.
 */
package com.galdenix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            ImageLoaderUtil.loadLocalImage(context, (Integer) path, imageView);
        } else if (path instanceof String) {
            ImageLoaderUtil.loadLocalImage(context, (String) path, imageView);
        }
    }


}
