/*
 * Sets the fragment's recyclerView field to the view with id recycler_view under source, which
 * must exist, and clears that field in unbind. A binding serves one unbind; a repeat throws.
 */
package com.galdenix.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class LensGroupFragment_ViewBinding implements Unbinder {
  private LensGroupFragment target;

  public LensGroupFragment_ViewBinding(LensGroupFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LensGroupFragment target = this.target;
    // target is nulled below, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
