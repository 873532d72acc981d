/*
 * Binds LabelingActivity's toolbar and recycler view by id and forwards clicks on
 * toolbar_sub_title to onViewClick. The subtitle view is kept in viewToolbarSubTitle only so that
 * unbind can detach its listener. unbind runs once per instance and throws on a second call
 * because target is already null.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class LabelingActivity_ViewBinding implements Unbinder {
  private LabelingActivity target;

  private View viewToolbarSubTitle;

  public LabelingActivity_ViewBinding(LabelingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelingActivity_ViewBinding(final LabelingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The subtitle is not a field of the activity, so it is looked up without a type cast and used
    // only as a click source.
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
    viewToolbarSubTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LabelingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;

    // Removing the listener breaks the link from the view to the activity captured by the
    // anonymous listener.
    viewToolbarSubTitle.setOnClickListener(null);
    viewToolbarSubTitle = null;
  }
}
