/*
 * Fills the three @BindView fields of MineHomePageWorksFragment. Each view is looked up by id in
 * the given root view and cast to its declared type, so a missing view fails during construction.
 * unbind clears those fields and drops the target reference.
 */
package com.galdenix.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MineHomePageWorksFragment_ViewBinding implements Unbinder {
  private MineHomePageWorksFragment target;

  public MineHomePageWorksFragment_ViewBinding(MineHomePageWorksFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyWorks = Utils.findRequiredViewAsType(source, R.id.layout_empty_works, "field 'emptyWorks'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineHomePageWorksFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyWorks = null;
  }
}
