/*
 * Sets the fragment's recyclerView field to the view with id recycler_view inside source at
 * construction, and clears the field in unbind. Unbinding works once, and a second call throws.
 */
package com.galdenix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class LensIncomeFragment_ViewBinding implements Unbinder {
  private LensIncomeFragment target;

  @UiThread
  public LensIncomeFragment_ViewBinding(LensIncomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LensIncomeFragment target = this.target;
    // target becomes null on the first unbind, so this check catches a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
