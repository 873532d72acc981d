/*
 * Assigns NearByEventGroupActivity's toolbar and recycler view from the layout, failing if either
 * id is missing or of another type, and nulls both on unbind; no click listeners are involved.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class NearByEventGroupActivity_ViewBinding implements Unbinder {
  private NearByEventGroupActivity target;

  public NearByEventGroupActivity_ViewBinding(NearByEventGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearByEventGroupActivity_ViewBinding(NearByEventGroupActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearByEventGroupActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
