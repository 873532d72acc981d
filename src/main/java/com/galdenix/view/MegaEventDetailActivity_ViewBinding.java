/*
 * Binds MegaEventDetailActivity's annotated fields and its click handler to views found under a
 * root view, and releases them in unbind. The constructor looks up each required view by ID. A
 * missing view or a view of the wrong type fails with the description text, which names the field.
 * The confirm button gets a debouncing listener that forwards clicks to onViewClick. unbind nulls
 * every bound field and detaches that listener, and it may run only once.
 */
package com.galdenix.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MegaEventDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value here is how a second unbind call
     * is detected.
     */
    private MegaEventDetailActivity target;

    /**
     * Kept so that unbind can remove the click listener from the confirm button.
     */
    private View confirmView;

    public MegaEventDetailActivity_ViewBinding(MegaEventDetailActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MegaEventDetailActivity_ViewBinding(final MegaEventDetailActivity target, View source) {
        this.target = target;

        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.backdrop = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'backdrop'", ImageView.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'describe'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'startTime'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'location'", TextView.class);
        target.dueDate = Utils.findRequiredViewAsType(source, R.id.text_date_due, "field 'dueDate'", TextView.class);
        // Fetched as a plain View because it serves both as the confirm field and as the click
        // target. The description text names both, so a lookup failure points at either use.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirm' and method 'onViewClick'");
        target.confirm = Utils.castView(view, R.id.btn_confirm, "field 'confirm'", TextView.class);

        confirmView = view;
        // ButterKnife's debouncing listener drops a further click that arrives before the previous
        // one has been handled, so a fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", RelativeLayout.class);
        // Bound as a plain View, because only its visibility is changed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.recyclerAward = Utils.findRequiredViewAsType(source, R.id.recycler_award, "field 'recyclerAward'", RecyclerView.class);
        target.recyclerWorks = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerWorks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MegaEventDetailActivity targets = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (targets == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        targets.collapsingToolbar = null;
        targets.appBarLayout = null;
        targets.toolbar = null;
        targets.title = null;
        targets.backdrop = null;
        targets.describe = null;
        targets.startTime = null;
        targets.location = null;
        targets.dueDate = null;
        targets.confirm = null;
        targets.layoutMore = null;
        targets.line = null;
        targets.recyclerAward = null;
        targets.recyclerWorks = null;

        // Removing the listener drops the anonymous class's reference to the activity as well as
        // the stored button reference.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
