/*
 * Binds InvitationMemberActivity's toolbar and recycler view by id and sets both fields back to
 * null on unbind; no click handling is attached.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class InvitationMemberActivity_ViewBinding implements Unbinder {
  private InvitationMemberActivity target;

  public InvitationMemberActivity_ViewBinding(InvitationMemberActivity target) {
    // The decor view is searched, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationMemberActivity_ViewBinding(InvitationMemberActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvitationMemberActivity target = this.target;
    // unbind may be called once; target is cleared first so that a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
