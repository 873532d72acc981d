/*
 * Connects a LocationNewestWorksFragment to its swipe-refresh container and its list, found by id
 * in the inflated layout. unbind clears these references again. Each binding can be released only
 * once.
 */
package com.galdenix.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class LocationNewestWorksFragment_ViewBinding implements Unbinder {

    private LocationNewestWorksFragment target;

    public LocationNewestWorksFragment_ViewBinding(LocationNewestWorksFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain both views with these types.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocationNewestWorksFragment target = this.target;
        // The target is taken out of the binding before clearing, so a second call finds null and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
