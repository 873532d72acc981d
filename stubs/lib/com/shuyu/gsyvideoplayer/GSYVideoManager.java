// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: acts on the
// player started last.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    /**
     * @return true when a player was full screen and went back to its window
     */
    public static boolean backFromWindowFull(Context context) {
        return current != null && current.quitWindowFullscreen();
    }
}
