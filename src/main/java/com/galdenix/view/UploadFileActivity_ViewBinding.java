/*
 * Looks up UploadFileActivity's toolbar and AutoListView in a view tree and stores them on the
 * activity. unbind sets both to null and throws if it is called again.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.utils.AutoListView;

public class UploadFileActivity_ViewBinding implements Unbinder {
  private UploadFileActivity target;

  public UploadFileActivity_ViewBinding(UploadFileActivity target) {
    // The window's decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadFileActivity_ViewBinding(UploadFileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.autoListView = Utils.findRequiredViewAsType(source, R.id.autoListView, "field 'autoListView'", AutoListView.class);
  }

  @Override
  public void unbind() {
    UploadFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.autoListView = null;
  }
}
