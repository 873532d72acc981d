/*
 * Callback that receives a clicked view, its position, a context and the Works list it belongs to.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.view.View;

import com.galdenix.bean.Works;

import java.util.List;

public interface CallBackAdapter {
    void call(View v, final int position, Context context, List<Works> data);
}
