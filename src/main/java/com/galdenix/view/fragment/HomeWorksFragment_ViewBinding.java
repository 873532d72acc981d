/*
 * Connects HomeWorksFragment to its inflated layout. The constructor fills the banner, location
 * text and grid fields. For each of the four label buttons it stores the view in the fragment's
 * field and keeps its own reference, then routes the button's clicks into onViewClick. unbind
 * nulls the fragment's fields and detaches those four listeners, and may run only once per
 * binding.
 */
package com.galdenix.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.youth.banner.Banner;

public class HomeWorksFragment_ViewBinding implements Unbinder {
  private HomeWorksFragment target;

  /**
   * Own references to the clickable views, kept so unbind can still detach their listeners after
   * the fragment's fields are nulled.
   */
  private View textActivityView;

  private View textSceneryView;

  private View textTourismView;

  private View textAllView;

  public HomeWorksFragment_ViewBinding(final HomeWorksFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'location'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.text_activity, "field 'textActivity' and method 'onViewClick'");
    target.textActivity = Utils.castView(view, R.id.text_activity, "field 'textActivity'", TextView.class);
    textActivityView = view;
    // Clicks pass through ButterKnife's debouncing listener into the fragment's single
    // onViewClick, which tells the four buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_scenery, "field 'textScenery' and method 'onViewClick'");
    target.textScenery = Utils.castView(view, R.id.text_scenery, "field 'textScenery'", TextView.class);
    textSceneryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tourism, "field 'textTourism' and method 'onViewClick'");
    target.textTourism = Utils.castView(view, R.id.text_tourism, "field 'textTourism'", TextView.class);
    textTourismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_all, "field 'textAll' and method 'onViewClick'");
    target.textAll = Utils.castView(view, R.id.text_all, "field 'textAll'", TextView.class);
    textAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorksFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.location = null;
    target.recyclerView = null;
    target.textActivity = null;
    target.textScenery = null;
    target.textTourism = null;
    target.textAll = null;

    // Each button drops its listener so it no longer references the fragment.
    textActivityView.setOnClickListener(null);
    textActivityView = null;
    textSceneryView.setOnClickListener(null);
    textSceneryView = null;
    textTourismView.setOnClickListener(null);
    textTourismView = null;
    textAllView.setOnClickListener(null);
    textAllView = null;
  }
}
