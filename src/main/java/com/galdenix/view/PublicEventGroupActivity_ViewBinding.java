/*
 * Binds a PublicEventGroupActivity's toolbar and recyclerView fields to views looked up by id
 * under a root view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class PublicEventGroupActivity_ViewBinding implements Unbinder {
  private PublicEventGroupActivity target;

  public PublicEventGroupActivity_ViewBinding(PublicEventGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublicEventGroupActivity_ViewBinding(PublicEventGroupActivity target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view is not of the
    // requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublicEventGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
