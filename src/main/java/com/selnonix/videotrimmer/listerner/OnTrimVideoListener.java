/*
 * Callbacks from VideoTrimmer: trim started, trimmed file, cancel pressed, and an error message.
 */
package com.selnonix.videotrimmer.listerner;

import android.net.Uri;

public interface OnTrimVideoListener {

    void onTrimStarted();

    /** The trimmed file. */
    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
