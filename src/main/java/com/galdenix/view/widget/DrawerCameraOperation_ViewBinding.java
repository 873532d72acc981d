/*
 * Connects DrawerCameraOperation's annotated view fields to the matching views inside an inflated
 * layout, and clears those fields again on unbind.
 */
package com.galdenix.view.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.galdenix.R;

public class DrawerCameraOperation_ViewBinding implements Unbinder {
  private DrawerCameraOperation target;

  /**
   * Each field is looked up by its id inside source and checked against the declared type. The
   * quoted field name appears in the error raised when a view is missing or has the wrong type.
   */
  public DrawerCameraOperation_ViewBinding(DrawerCameraOperation target, View source) {
    this.target = target;

    target.drawerCameraOperation = Utils.findRequiredViewAsType(source, R.id.drawer_camera_operation, "field 'drawerCameraOperation'", LinearLayout.class);
    target.switchShootingLight = Utils.findRequiredViewAsType(source, R.id.switch_shooting_light, "field 'switchShootingLight'", SuperTextView.class);
    target.switchShootingMute = Utils.findRequiredViewAsType(source, R.id.switch_shooting_mute, "field 'switchShootingMute'", SuperTextView.class);
    target.switchFlashRemind = Utils.findRequiredViewAsType(source, R.id.switch_flash_remind, "field 'switchFlashRemind'", SuperTextView.class);
    target.switchGeographicLocation = Utils.findRequiredViewAsType(source, R.id.switch_geographic_location, "field 'switchGeographicLocation'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    DrawerCameraOperation target = this.target;
    // unbind can succeed only once. Target is nulled just below, so a second call finds it null
    // and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerCameraOperation = null;
    target.switchShootingLight = null;
    target.switchShootingMute = null;
    target.switchFlashRemind = null;
    target.switchGeographicLocation = null;
  }
}
