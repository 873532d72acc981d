// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry serves: player options.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_LIVE_STREAMING = "live-streaming";

    private final Map<String, Integer> options = new HashMap<>();

    /**
     * Options are only stored here; the real player applies them.
     */
    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
