/*
 * Intent action strings for media play/pause, previous, next and volume change, kept as interface
 * constants so classes can share them.
 */
package com.galdenix.utils;

public interface Actions {
    /**
     * 播放/暂停
     */
    String ACTION_MEDIA_PLAY_PAUSE = "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE";
    /**
     * 上一首
     */
    String ACTION_MEDIA_PREVIOUS = "me.wcy.music.ACTION_MEDIA_PREVIOUS";
    /**
     * 下一首
     */
    String ACTION_MEDIA_NEXT = "me.wcy.music.ACTION_MEDIA_NEXT";
    /**
     * 音量改变
     */
    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
}
