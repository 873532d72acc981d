/*
 * Reads the theme's list divider once at construction, reserves room for it after each cell in
 * getItemOffsets, and paints it into that room in onDraw. Both callbacks do nothing when the theme
 * gives no divider, so cells then sit flush with no lines.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider to the right of and below every cell of a grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // With a one-entry attribute array, listDivider sits at index 0; the TypedArray is
        // recycled as soon as the drawable is taken out.
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        mDivider = array.getDrawable(0);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom strip spans the cell's margin box plus one divider width to the right, so
            // it also fills the corner where the right strip ends.
            mDivider.setBounds(child.getLeft() - params.leftMargin, bottom,
                    right + mDivider.getIntrinsicWidth(), bottom + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            mDivider.setBounds(right, child.getTop() - params.topMargin,
                    right + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider != null) {
            // Only right and bottom insets are given, matching where onDraw paints; a 2x2-pixel
            // divider gives each cell 2 extra pixels on those two sides.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        }
    }
}
