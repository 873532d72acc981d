/*
 * Binds ChoiceMusicActivity's toolbar, tab layout and view pager fields from the activity's
 * window. No click listeners are set here; the activity attaches its subtitle listener itself in
 * initView. unbind nulls the three fields and may run only once.
 */
package com.galdenix.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;

public class ChoiceMusicActivity_ViewBinding implements Unbinder {
    private ChoiceMusicActivity target;

    public ChoiceMusicActivity_ViewBinding(ChoiceMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceMusicActivity_ViewBinding(ChoiceMusicActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ChoiceMusicActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
