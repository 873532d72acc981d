/*
 * Keeps a fixed min..max range and a selected sub-range, and maps values to x positions inset by
 * one thumb radius at each end. onDraw paints the grey full line, the red selected line and the
 * two thumbs from those values. Touches turn x back into a clamped value, and the thumb nearest
 * the value at touch-down follows the finger until the next down event.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line with two thumbs picking a range between min and max; dragging a thumb reports the new end
 * of the range to the listener.
 */
public class MaterialRangeSlider extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMin = 0;
    private int mMax = 100;
    private int mSelectedMin = 0;
    private int mSelectedMax = 100;
    /**
     * Set on ACTION_DOWN and kept for the moves that follow, so one drag never switches thumbs.
     */
    private boolean mDraggingMin;
    private RangeSliderListener mListener;

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMin(int min) {
        mMin = min;
        mSelectedMin = min;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        mSelectedMax = max;
        invalidate();
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        mListener = listener;
    }

    private float radius() {
        // A quarter of the height, so the thumbs are half the view height across.
        return getHeight() / 4f;
    }

    private float toX(int value) {
        // Linear map inset by the radius at both ends; width 400, height 40 (radius 10), range
        // 0..100: value 50 gives 10 + 380 * 50 / 100 = 200.
        return radius() + (getWidth() - 2 * radius()) * (value - mMin) / (mMax - mMin);
    }

    private int toValue(float x) {
        // Inverse of toX, rounded and clamped; with the same numbers, x 200 gives round(190 * 100
        // / 380) = 50, and any x left of the inset gives mMin.
        int value = mMin + Math.round((x - radius()) * (mMax - mMin) / (getWidth() - 2 * radius()));
        return Math.max(mMin, Math.min(mMax, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(mMin), y, toX(mMax), y, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawLine(toX(mSelectedMin), y, toX(mSelectedMax), y, mPaint);
        canvas.drawCircle(toX(mSelectedMin), y, radius(), mPaint);
        canvas.drawCircle(toX(mSelectedMax), y, radius(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = toValue(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The comparison is strict, so a tie picks the max thumb.
            mDraggingMin = Math.abs(value - mSelectedMin) < Math.abs(value - mSelectedMax);
        }
        // An end may reach the other end but not pass it, and an unchanged value fires no listener
        // call.
        if (mDraggingMin && value <= mSelectedMax && value != mSelectedMin) {
            mSelectedMin = value;
            if (mListener != null) {
                mListener.onMinChanged(value);
            }
        } else if (!mDraggingMin && value >= mSelectedMin && value != mSelectedMax) {
            mSelectedMax = value;
            if (mListener != null) {
                mListener.onMaxChanged(value);
            }
        }
        invalidate();
        return true;
    }

    public interface RangeSliderListener {
        void onMinChanged(int min);

        void onMaxChanged(int max);
    }
}
