/*
 * Finds WelcomeActivity's three dots, pager and skip button under a root view and assigns them to
 * its fields. It also sends skip-button clicks to the activity's onViewClicked; unbind nulls the
 * fields and removes that listener.
 */
package com.galdenix.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    /**
     * Keeps the skip button apart from the activity's field so unbind can still reach it to detach
     * the listener.
     */
    private View view2131689966;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.imageDot1 = Utils.findRequiredViewAsType(source, R.id.image_dot_1, "field 'imageDot1'", ImageView.class);
        target.imageDot2 = Utils.findRequiredViewAsType(source, R.id.image_dot_2, "field 'imageDot2'", ImageView.class);
        target.imageDot3 = Utils.findRequiredViewAsType(source, R.id.image_dot_3, "field 'imageDot3'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // A single lookup serves both the field and the click listener. The description names both
        // so a missing view reports where it was needed.
        view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
        target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", TextView.class);
        view2131689966 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap can't start
        // HomeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // After the first unbind target is null, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageDot1 = null;
        target.imageDot2 = null;
        target.imageDot3 = null;
        target.viewPager = null;
        target.btnSkip = null;

        // Removing the listener drops the button's reference, through the anonymous listener, to
        // the activity.
        view2131689966.setOnClickListener(null);
        view2131689966 = null;
    }
}
