/*
 * Binds ChoiceLensActivity's toolbar, tab layout and view pager fields from its window and sends
 * debounced toolbar-subtitle clicks to onViewClick. unbind clears those fields, removes the
 * listener, and may run only once.
 */
package com.galdenix.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;

public class ChoiceLensActivity_ViewBinding implements Unbinder {
    private ChoiceLensActivity target;

    /**
     * Kept only so unbind can remove the click listener. The activity's own toolbar_sub_title
     * field is not set here; initView assigns it separately.
     */
    private View viewToolbarSubTitle;

    public ChoiceLensActivity_ViewBinding(ChoiceLensActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceLensActivity_ViewBinding(final ChoiceLensActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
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
        ChoiceLensActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;

        viewToolbarSubTitle.setOnClickListener(null);
        viewToolbarSubTitle = null;
    }
}
