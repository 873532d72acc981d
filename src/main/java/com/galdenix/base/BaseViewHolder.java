package com.galdenix.base;

import android.view.View;

/**
 * Row holder of BaseAdapter: views looked up by id and cached, with chainable setters (those of
 * the sectionrecyclerview holder).
 */
public class BaseViewHolder extends com.selnonix.sectionrecyclerview.BaseViewHolder {

    /**
     * The row's view.
     */
    public View mItemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }
}
