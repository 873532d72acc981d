/*
 * Wraps LocalBroadcastManager behind one lazily made instance, so senders and receivers in the
 * process meet by intent filter without a system-wide broadcast. Each call looks up the
 * LocalBroadcastManager for the given context. A receiver must be unregistered with the same
 * object it was registered with.
 */
package com.galdenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-app broadcasts (index switch, chosen music, download progress) through LocalBroadcastManager.
 */
public class BroadCastManager {

    private static BroadCastManager instance;

    public static BroadCastManager getInstance() {
        if (instance == null) {
            instance = new BroadCastManager();
        }
        return instance;
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void sendBroadCast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
