/*
 * Called by VideoTrimmer once the video is prepared and its bars are set.
 */
package com.selnonix.videotrimmer.listerner;

public interface OnVideoListener {

    void onVideoPrepared();
}
