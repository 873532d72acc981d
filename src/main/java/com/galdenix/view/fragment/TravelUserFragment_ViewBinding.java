/*
 * Looks up the li_tmp container of a TravelUserFragment by id and type and assigns it to the
 * fragment. unbind nulls it and throws IllegalStateException on a second call.
 */
package com.galdenix.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class TravelUserFragment_ViewBinding implements Unbinder {
  private TravelUserFragment target;

  public TravelUserFragment_ViewBinding(TravelUserFragment target, View source) {
    this.target = target;

    // Throws if the layout has no li_tmp or it is not a LinearLayout.
    target.li_tmp = Utils.findRequiredViewAsType(source, R.id.li_tmp, "field 'li_tmp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TravelUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_tmp = null;
  }
}
