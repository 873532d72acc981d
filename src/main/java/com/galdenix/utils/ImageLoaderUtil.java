package com.galdenix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdenix.view.adapter.GlideCircleTransform;

/**
 *    展示图片
 */
public class ImageLoaderUtil {
    private static final String TAG = ImageLoaderUtil.class.getSimpleName();

    /**
     * 加载自资源
     *
     * @param context
     * @param path
     * @param imageView
     */
    public static void loadLocalImage(Context context, int path, ImageView imageView) {
        // Uses the caller's context, so the load follows that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
    /**
     * 加载本地图片
     * @param context
     * @param path
     * @param imageView
     */
    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 加载本地图片
     * @param context
     * @param path
     * @param imageView
     */
    public static void loadLocalImage(Context context, Bitmap path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadNetImage(Context context, int defaultRes, int error, String path, ImageView imageView) {
        // The application context keeps the request independent of any activity's lifecycle. The
        // error resource is shown as the placeholder while loading.
        Glide.with(context.getApplicationContext())
                .load(path)
                .placeholder(error)
                .into(imageView);
    }
    /**
     * 加载网络视频
     *
     * @param context
     * @param defaultRes
     * @param error
     * @param path
     * @param imageView
     */
    public static void loadNetImageVideo(Context context, int defaultRes, int error, String path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .placeholder(error)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param error
     * @param path
     * @param imageView
     */
    public static void loadNetImage(Context context, int error, String path, ImageView imageView) {
        // The error resource serves as the placeholder while loading.
        Glide.with(context.getApplicationContext())
                .load(path)
                .placeholder(error)
                .into(imageView);
    }
    public static void loadNetImage(Context context, String path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .into(imageView);
    }

    /**
     * 加载网络圆形图片
     *
     * @param context
     * @param defaultRes
     * @param error
     * @param path
     * @param imageView
     */
    public static void loadNetImageRound(Context context, int defaultRes, int error, String path, ImageView imageView) {
        // Applies GlideCircleTransform before display, with the error resource as the placeholder.
        Glide.with(context.getApplicationContext())
                .load(path)
                .bitmapTransform(new GlideCircleTransform(context))
                .placeholder(error)
                .into(imageView);
    }

    /**
     * 加载网络图片，先显示缩略图
     *
     * @param context
     * @param defaultRes
     * @param error
     * @param path
     * @param imageView
     */
    public static void loadNetImageWarp(Context context, int defaultRes, int error, String path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .thumbnail( 0.1f )
                .placeholder(error)
                .into(imageView);
    }
}
