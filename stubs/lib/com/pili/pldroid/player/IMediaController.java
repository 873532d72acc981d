// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry serves: the controller
// a video view is given, and the player it controls.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();
    }
}
