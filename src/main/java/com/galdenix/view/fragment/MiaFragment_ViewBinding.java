/*
 * Connects a MiaFragment to six views from the inflated layout: a tab strip, a pager, two text
 * views and two images. unbind sets them back to null. Each lookup throws if the id is missing or
 * the view has another type, so the layout must contain all six views.
 */
package com.galdenix.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;

public class MiaFragment_ViewBinding implements Unbinder {

    private MiaFragment target;

    public MiaFragment_ViewBinding(MiaFragment target, View source) {
        this.target = target;

        // The tab strip and pager are connected later by the fragment through setViewPager, after
        // the pager gets its adapter.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_author_name, "field 'textName'", TextView.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_author_desc, "field 'textDesc'", TextView.class);
        target.imageHeaderIcon = Utils.findRequiredViewAsType(source, R.id.image_header_icon, "field 'imageHeaderIcon'", ImageView.class);
        target.image_backdrop = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'image_backdrop'", ImageView.class);
    }

    @Override
    public void unbind() {
        MiaFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment drop its references to the destroyed view tree.
        target.tabLayout = null;
        target.viewPager = null;
        target.textName = null;
        target.textDesc = null;
        target.imageHeaderIcon = null;
        target.image_backdrop = null;
    }
}
