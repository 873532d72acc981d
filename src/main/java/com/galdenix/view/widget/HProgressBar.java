/*
 * Draws a horizontal bar split into four coloured segments laid end to end over a background. Each
 * segment's length is its share of a total, scaled to the view width. Colours, amounts and the
 * total come from XML attributes in the constructor and can be replaced at run time through
 * setProgress, which redraws the view. onMeasure stores the width and height that onDraw uses.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galdenix.R;

public class HProgressBar extends View {
    private int mBackgroundColor;
    private int mWidth;
    private int mHeight;
    private long mTotalProgress;
    private int mFirstColor;
    private int mSecondColor;
    private int mThirdColor;
    private int mFourthColor;
    private float mFirstProgress;
    private float mSecondProgress;
    private float mThirdProgress;
    private float mFourthProgress;

    public HProgressBar(Context context) {
        this(context, null);
    }

    public HProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position within the HProgressBar styleable. Colours fall back to
        // fixed ARGB values, the background to 0 (fully transparent), the total to 100, and every
        // segment amount to 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HProgressBar, defStyleAttr, 0);
        mBackgroundColor = array.getColor(8, 0);
        mTotalProgress = array.getInteger(9, 100);
        mFirstColor = array.getColor(0, -1879006999);
        mFirstProgress = array.getInteger(1, 0);
        mSecondColor = array.getColor(2, -12009834);
        mSecondProgress = array.getInteger(3, 0);
        mThirdColor = array.getColor(4, -1792738);
        mThirdProgress = array.getInteger(5, 0);
        mFourthColor = array.getColor(6, -9195569);
        mFourthProgress = array.getInteger(7, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float first, second, third, fourth;
        // Each edge is the running sum of the amounts so far, times the width, divided by the
        // total. With width 200, total 100 and amounts 10, 20, 30 and 40, the edges fall at 20,
        // 60, 120 and 200.
        first = mFirstProgress * mWidth / mTotalProgress;
        second = (mSecondProgress + mFirstProgress) * mWidth / mTotalProgress;
        third = (mThirdProgress + mSecondProgress + mFirstProgress) * mWidth / mTotalProgress;
        fourth = (mFourthProgress + mThirdProgress + mSecondProgress + mFirstProgress) * mWidth / mTotalProgress;
        Paint paintBack = new Paint();
        paintBack.setAntiAlias(true);
        paintBack.setColor(mBackgroundColor);
        canvas.drawRect(0f, 0f, mWidth, mHeight, paintBack);
        //绘制第一段
        Paint paintFirst = new Paint();
        paintFirst.setAntiAlias(true);
        paintFirst.setColor(mFirstColor);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = first;
        rectF.bottom = mHeight;
        // Only the first segment has rounded corners, with a radius of 5 pixels. The others are
        // square-edged rectangles that start where the previous one ends.
        canvas.drawRoundRect(rectF, 5, 5, paintFirst); //圆角矩形
        //绘制第二段
        Paint paintSecond = new Paint();
        paintSecond.setAntiAlias(true);
        paintSecond.setColor(mSecondColor);
        canvas.drawRect(first, 0f, second, mHeight, paintSecond);
        //绘制第三段
        Paint paintThird = new Paint();
        paintThird.setAntiAlias(true);
        paintThird.setColor(mThirdColor);
        canvas.drawRect(second, 0f, third, mHeight, paintThird);
        //绘制第四段
        Paint paintFourth = new Paint();
        paintFourth.setAntiAlias(true);
        paintFourth.setColor(mFourthColor);
        canvas.drawRect(third, 0f, fourth, mHeight, paintFourth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Spec sizes are taken regardless of mode, so wrap_content fills whatever space the parent
        // offers.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        mWidth = wSize;
        mHeight = hSize;
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setProgress(long totalProgress, long firstPercent, long secondPercent, long thirdPercent, long fourthPercent) {
        // Each amount is checked alone against the total, so their sum can still exceed it and
        // push later edges past the width. Negative amounts and a zero total are not rejected.
        if (firstPercent > totalProgress || secondPercent > totalProgress || thirdPercent > totalProgress || fourthPercent > totalProgress)
            throw new IllegalArgumentException("percent must less than totalProgress!");
        mTotalProgress = totalProgress;
        mFirstProgress = firstPercent;
        mSecondProgress = secondPercent;
        mThirdProgress = thirdPercent;
        mFourthProgress = fourthPercent;
        // postInvalidate queues the redraw on the UI thread, so setProgress may be called from
        // another thread.
        postInvalidate();
    }
}
