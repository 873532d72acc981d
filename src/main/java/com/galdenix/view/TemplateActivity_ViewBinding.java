/*
 * Binds TemplateActivity's toolbar and recycler view from a view tree, and sends clicks on the
 * toolbar subtitle to the activity's onViewClick. The binding keeps the subtitle view itself so
 * that unbind can remove the listener later.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  /**
   * The activity has no field for the subtitle, so it is kept here only so that unbind can take
   * its click listener off.
   */
  private View toolbarSubTitleView;

  public TemplateActivity_ViewBinding(TemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
    toolbarSubTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateActivity target = this.target;
    // The target is read into a local and the field is then set to null, so a second unbind throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;

    toolbarSubTitleView.setOnClickListener(null);
    toolbarSubTitleView = null;
  }
}
