/*
 * Connects a LoyalSportFragment to its banner, video tile and news-row container, found by id in
 * the inflated layout. unbind nulls them again. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.galdenix.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.youth.banner.Banner;

public class LoyalSportFragment_ViewBinding implements Unbinder {

    private LoyalSportFragment target;

    public LoyalSportFragment_ViewBinding(LoyalSportFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.re_21 = Utils.findRequiredViewAsType(source, R.id.re_21, "field 're_21'", RelativeLayout.class);
        target.li_luoyi = Utils.findRequiredViewAsType(source, R.id.li_luoyi, "field 'li_luoyi'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoyalSportFragment target = this.target;
        // Clearing the binding's own target first makes a repeated unbind throw rather than null
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.re_21 = null;
        target.li_luoyi = null;
    }
}
