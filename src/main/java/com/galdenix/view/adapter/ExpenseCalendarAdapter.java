/*
 * Supplies string items to a list layout, but convert sets nothing, so every row shows the layout
 * exactly as inflated.
 */
package com.galdenix.view.adapter;

import android.content.Context;

import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;

import java.util.List;

public class ExpenseCalendarAdapter extends BaseAdapter<String> {
    public ExpenseCalendarAdapter(Context context, List<String> data, int layout) {
        super(context, data, layout);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, String item, int position) {

    }
}
