/*
 * Forwards every received broadcast to PlayService as a play/pause command, without looking at the
 * intent's action.
 */
package com.galdenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdenix.service.PlayService;

/**
 * 拔出耳机暂停播放
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService.startCommand(context, "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE");
    }
}
