/*
 * Starts in FIT_CENTER; the first touch copies the fitted matrix into mMatrix and switches to
 * MATRIX scaling, after which the pinch and scroll detectors edit mMatrix and push it back. mScale
 * tracks the total zoom so pinches can be clamped and isZoomed can gate panning. reset returns to
 * FIT_CENTER, so the next touch starts again from the fitted placement.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that two fingers zoom (1x to 4x, about the fingers) and one finger pans while zoomed;
 * a double tap or reset() shows it whole again.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the resulting zoom, not the step: at mScale 3.5 a detector factor of 1.5
                // would give 5.25, capped to 4, so the applied factor is 4 / 3.5, about 1.14.
                float factor = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor())) / mScale;
                mScale *= factor;
                // Scaling about the focus keeps the point between the fingers fixed on screen.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isZoomed()) {
                    return false;
                }
                // Scroll distances are previous minus current position, so they are negated to
                // make the image follow the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
    }

    public boolean isZoomed() {
        return mScale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            // From here on the view's matrix places the image, starting where FIT_CENTER put it.
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(mMatrix);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Every event is consumed so the view keeps receiving the rest of each gesture.
        return true;
    }

    public void reset() {
        mScale = 1f;
        mMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }
}
