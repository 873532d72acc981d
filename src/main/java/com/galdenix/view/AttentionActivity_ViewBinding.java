/*
 * Looks up AttentionActivity's toolbar and recycler view by id in a view tree, assigns them to its
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class AttentionActivity_ViewBinding implements Unbinder {
    private AttentionActivity target;

    public AttentionActivity_ViewBinding(AttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is of another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AttentionActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
