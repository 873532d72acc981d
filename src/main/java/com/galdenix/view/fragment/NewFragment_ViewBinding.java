/*
 * Binds NewFragment's autoListView field to the required view with that id in the given root view,
 * and unbind sets the field back to null.
 */
package com.galdenix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.utils.AutoListView;

public class NewFragment_ViewBinding implements Unbinder {
  private NewFragment target;

  @UiThread
  public NewFragment_ViewBinding(NewFragment target, View source) {
    this.target = target;

    target.autoListView = Utils.findRequiredViewAsType(source, R.id.autoListView, "field 'autoListView'", AutoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFragment target = this.target;
    // The target is cleared below, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoListView = null;
  }
}
