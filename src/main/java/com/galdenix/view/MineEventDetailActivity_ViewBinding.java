/*
 * Binds a MineEventDetailActivity to its layout. The constructor finds each required view under
 * the source view and assigns it to a field of the activity. It also attaches click listeners to
 * two views, and both forward to the activity's onViewClick. Those two views are kept here so that
 * unbind can later detach their listeners after clearing the activity's view fields. unbind works
 * once only: a second call finds target already null and throws.
 */
package com.galdenix.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MineEventDetailActivity_ViewBinding implements Unbinder {
  private MineEventDetailActivity target;

  private View viewAddMember;

  private View viewEdit;

  public MineEventDetailActivity_ViewBinding(MineEventDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineEventDetailActivity_ViewBinding(final MineEventDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the given class; the quoted
    // string names the field in that error message.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'backdrop'", ImageView.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'memberRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_member, "method 'onViewClick'");
    viewAddMember = view;
    // The debouncing listener ignores clicks that arrive in quick succession after one has been
    // handled, so a double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_edit, "method 'onViewClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineEventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind fails fast and never touches
    // fields that are already null.
    this.target = null;

    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.title = null;
    target.backdrop = null;
    target.memberRecyclerView = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    viewAddMember.setOnClickListener(null);
    viewAddMember = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
