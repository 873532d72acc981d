/*
 * Binds the toolbar of a SubmitActivity layout to the activity's toolbar field and clears it again
 * on unbind. The lookup throws if the layout has no toolbar view, and a second unbind throws
 * because target is already null.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class SubmitActivity_ViewBinding implements Unbinder {
  private SubmitActivity target;

  public SubmitActivity_ViewBinding(SubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitActivity_ViewBinding(SubmitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
