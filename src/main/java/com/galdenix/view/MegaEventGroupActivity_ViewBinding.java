/*
 * Connects MegaEventGroupActivity's toolbar and recyclerView fields to views found under a root
 * view, and clears them again in unbind. The one-argument constructor searches the activity
 * window's decor view. Each lookup throws an exception naming the field if the id is missing or
 * the view has the wrong type.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MegaEventGroupActivity_ViewBinding implements Unbinder {
  private MegaEventGroupActivity target;

  public MegaEventGroupActivity_ViewBinding(MegaEventGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MegaEventGroupActivity_ViewBinding(MegaEventGroupActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MegaEventGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
