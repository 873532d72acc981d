/*
 * Adds a SurfaceView filling the layout at construction and hands out its SurfaceHolder; drawing
 * through that holder works only once its surface has been created.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Holds the camera preview surface that the recorder draws into.
 */
public class VideoCaptureView extends FrameLayout {

    private SurfaceView mSurfaceView;

    public VideoCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceHolder getPreviewSurfaceHolder() {
        return mSurfaceView.getHolder();
    }
}
