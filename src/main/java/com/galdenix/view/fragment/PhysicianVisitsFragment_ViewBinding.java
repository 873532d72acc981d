/*
 * Connects a PhysicianVisitsFragment to its inflated layout. The constructor looks up the flipper
 * and list views and puts debounced click listeners on four layout areas. All four listeners pass
 * the clicked view to the fragment's single onViewClick, so that method must tell the areas apart
 * by the view it receives. The four clicked views are kept in fields only so that unbind can later
 * detach their listeners. unbind clears the fragment's view fields and may run once; a second call
 * throws IllegalStateException.
 */
package com.galdenix.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class PhysicianVisitsFragment_ViewBinding implements Unbinder {
  private PhysicianVisitsFragment target;

  private View view2131690068;

  private View view2131690087;

  private View view2131690066;

  private View view2131690065;

  public PhysicianVisitsFragment_ViewBinding(final PhysicianVisitsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, and the quoted text names the field in that error.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_scan_code, "method 'onViewClick'");
    view2131690068 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_confirm, "method 'onViewClick'");
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_take_video, "method 'onViewClick'");
    view2131690066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_take_photo, "method 'onViewClick'");
    view2131690065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicianVisitsFragment target = this.target;
    // The field is nulled before the views are cleared, so a repeated unbind fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
    target.recyclerView = null;

    // Removing each listener stops the views from holding the anonymous listeners, which hold the
    // fragment.
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
    view2131690066.setOnClickListener(null);
    view2131690066 = null;
    view2131690065.setOnClickListener(null);
    view2131690065 = null;
  }
}
