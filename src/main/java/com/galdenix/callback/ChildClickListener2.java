/*
 * Callback contract receiving a clicked child view and its position.
 */
package com.galdenix.callback;

import android.view.View;

public interface ChildClickListener2 {

    void onChildClickListener(View view, int position);
}
