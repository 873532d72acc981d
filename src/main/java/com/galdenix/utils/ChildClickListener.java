/*
 * Callback for a click on a child view, passing the view and its position.
 */
package com.galdenix.utils;

import android.view.View;

public interface ChildClickListener {
    void onChildClickListener(View view, int position);
}
