/*
 * Binds the toolbar and recycler view of MineLensDetailActivity by id from a source view,
 * defaulting to the window's decor view. unbind nulls both fields and may run only once; a second
 * call throws because the target is already cleared.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MineLensDetailActivity_ViewBinding implements Unbinder {
  private MineLensDetailActivity target;

  public MineLensDetailActivity_ViewBinding(MineLensDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineLensDetailActivity_ViewBinding(MineLensDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineLensDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
