/*
 * Binds LocationWorksActivity's toolbar, sliding tab layout and view pager by id, each checked
 * against its expected type, and sets the three fields to null on unbind.
 */
package com.galdenix.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;

public class LocationWorksActivity_ViewBinding implements Unbinder {
  private LocationWorksActivity target;

  public LocationWorksActivity_ViewBinding(LocationWorksActivity target) {
    // Uses the activity's decor view as the search root, so the content view must be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public LocationWorksActivity_ViewBinding(LocationWorksActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LocationWorksActivity target = this.target;
    // Throws if the bindings were already cleared, so each instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
