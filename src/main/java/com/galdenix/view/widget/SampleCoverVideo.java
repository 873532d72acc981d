/*
 * Builds a centre-cropping ImageView at construction and hands it to the player as its thumb, so
 * loadCoverImage only loads a URL into that view.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdenix.utils.ImageLoaderUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player whose thumb is a cover image loaded from a URL.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    public void loadCoverImage(String url, int res) {
        // The same res value fills both of the loader's resource arguments.
        ImageLoaderUtil.loadNetImage(getContext(), res, res, url, mCoverImage);
    }
}
