/*
 * An adapter over strings for a lens income list. convert does nothing, so rows show only what the
 * layout holds by default.
 */
package com.galdenix.view.adapter;

import android.content.Context;

import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;

import java.util.List;

/**
 * Description ：镜头收益列表适配器
 */

public class LensIncomeAdapter extends BaseAdapter<String> {

    public LensIncomeAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, String item, int position) {
    }
}
