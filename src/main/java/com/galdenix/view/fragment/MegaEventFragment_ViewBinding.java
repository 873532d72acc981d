/*
 * Fills the fragment's recyclerView field with the view with id recycler_view in source, and
 * empties it in unbind. Each binding may be unbound only once; a second call throws.
 */
package com.galdenix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MegaEventFragment_ViewBinding implements Unbinder {
  private MegaEventFragment target;

  @UiThread
  public MegaEventFragment_ViewBinding(MegaEventFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MegaEventFragment target = this.target;
    // The first unbind clears target, so a later call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
