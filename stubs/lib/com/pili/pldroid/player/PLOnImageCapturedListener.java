// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry serves: a captured frame.
package com.pili.pldroid.player;

public interface PLOnImageCapturedListener {
    void onImageCaptured(byte[] data);
}
