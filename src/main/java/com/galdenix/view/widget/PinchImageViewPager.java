package com.galdenix.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager of PinchImageViews that leaves touches to the page in front while it is pinched or
 * zoomed, so the image pans instead of the pager turning.
 */
public class PinchImageViewPager extends ViewPager {

    private PinchImageView mMainPinchImageView;

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainPinchImageView(PinchImageView pinchImageView) {
        mMainPinchImageView = pinchImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 || (mMainPinchImageView != null && mMainPinchImageView.isZoomed())) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
