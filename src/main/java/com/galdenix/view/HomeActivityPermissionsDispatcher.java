/*
 * Runs the permission flow for HomeActivity. needPermissionWithCheck calls needPermission at once
 * if all seven permissions are held, and otherwise requests them under request code 0. The
 * activity forwards the answer to onRequestPermissionsResult, which picks needPermission,
 * neverAskPermission or deniedPermission.
 */
package com.galdenix.view;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
    private static final int REQUEST_NEEDPERMISSION = 0;

    /**
     * The same seven permissions appear in HomeActivity's annotations, and every one must be
     * granted.
     */
    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private HomeActivityPermissionsDispatcher() {
    }

    static void needPermissionWithCheck(HomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                // Only a result where every entry is granted starts location.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                    target.neverAskPermission();
                } else {
                    target.deniedPermission();
                }
                break;
            // Other request codes are ignored.
            default:
                break;
        }
    }
}
