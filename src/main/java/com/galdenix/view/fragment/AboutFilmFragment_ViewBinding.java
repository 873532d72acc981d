/*
 * Finds the banner, the video-row container and the location TextView of AboutFilmFragment in the
 * inflated layout when constructed, and nulls those fields in unbind. Each lookup is required, so
 * a missing id or a wrong view type fails during binding.
 */
package com.galdenix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.youth.banner.Banner;

public class AboutFilmFragment_ViewBinding implements Unbinder {
  private AboutFilmFragment target;

  @UiThread
  public AboutFilmFragment_ViewBinding(AboutFilmFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.li_tmp = Utils.findRequiredViewAsType(source, R.id.li_tmp, "field 'li_tmp'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFilmFragment target = this.target;
    // unbind works once. A second call throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.li_tmp = null;
    target.location = null;
  }
}
