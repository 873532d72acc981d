/*
 * Fills the swipe layout and recycler view fields of a LocationHottestWorksFragment from its
 * inflated view, and clears them again on unbind.
 */
package com.galdenix.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class LocationHottestWorksFragment_ViewBinding implements Unbinder {
    private LocationHottestWorksFragment target;

    public LocationHottestWorksFragment_ViewBinding(LocationHottestWorksFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has a different type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocationHottestWorksFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
