/*
 * Binds MineWorksGroupActivity's toolbar, swipe layout and recycler view fields from a view tree.
 * It also routes clicks on the toolbar_sub_title view to onViewClick through a debouncing
 * listener. The one-argument constructor uses the activity's window decor view as the root. unbind
 * clears the fields and the listener, and it can run only once.
 */
package com.galdenix.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MineWorksGroupActivity_ViewBinding implements Unbinder {
  private MineWorksGroupActivity target;

  /**
   * Holds the sub-title view so that unbind can remove its click listener.
   */
  private View view2131690262;

  public MineWorksGroupActivity_ViewBinding(MineWorksGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineWorksGroupActivity_ViewBinding(final MineWorksGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the tree or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
    view2131690262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the activity, so it must be removed in unbind.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineWorksGroupActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Detaches the listener so the sub-title view no longer refers to the activity.
    view2131690262.setOnClickListener(null);
    view2131690262 = null;
  }
}
