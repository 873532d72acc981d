/*
 * Checks the write-external-storage permission for an activity and, when it is missing, starts the
 * system request under code 1.
 */
package com.galdenix.view.niuplayer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    private static final int REQUEST_STORAGE = 1;

    private Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    /**
     * Asks for storage access when it is not granted yet.
     */
    public boolean isStoragePermissionOK() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        // False means only that the request was started. The user's answer arrives later in the
        // activity's onRequestPermissionsResult, not through this return value.
        return false;
    }
}
