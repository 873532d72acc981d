/*
 * Paints a full grey ring and over it a red arc sweeping progress / max of 360 degrees, inset by
 * half the stroke so the stroke stays inside the view. The setters hold the object lock and call
 * postInvalidate, and onDraw takes the same lock around its read of progress and max.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress out of max. setProgress may be called from any
 * thread.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Capped at the current max but not floored; a later setMax does not re-cap it.
        mProgress = Math.min(progress, mMax);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.RED);
        synchronized (this) {
            // -90 degrees is twelve o'clock; progress 25 of 100 sweeps 90 degrees, ending at three
            // o'clock.
            canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
        }
    }
}
