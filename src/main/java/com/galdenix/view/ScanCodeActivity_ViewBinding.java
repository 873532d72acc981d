/*
 * Binds a ScanCodeActivity's toolbar and qrCodeView fields to views found by id under a root view,
 * and nulls them on unbind. The one-argument constructor uses the window's decor view as that
 * root. A second unbind throws because target is already null.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galdenix.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fails with the quoted description if zxing_view is missing or is not a QRCodeView.
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'qrCodeView'", QRCodeView.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.qrCodeView = null;
  }
}
