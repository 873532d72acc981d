/*
 * Turns each scroll event into a small change scaled by the decor view's height, so a swipe over
 * the full height moves brightness by 1.0 or volume over its whole range. Volume fractions carry
 * over between events in mVolumeAccum.
 */
package com.galdenix.view.niuplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Vertical swipes over the video: on the left half they change the window's brightness, on the
 * right half the music volume.
 */
public class GestureControllerListener extends GestureDetector.SimpleOnGestureListener {

    private Activity mActivity;
    private AudioManager mAudioManager;
    private float mVolumeAccum;

    public GestureControllerListener(Activity activity) {
        mActivity = activity;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Mostly horizontal moves return false and change nothing.
        if (Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        int height = mActivity.getWindow().getDecorView().getHeight();
        // distanceY is positive when the finger moves up, so upward swipes raise the value.
        // Math.max guards against a zero height before layout. Example: a 100 px step on a 2000 px
        // window gives 0.05.
        float delta = distanceY / Math.max(height, 1);
        if (e1.getX() < mActivity.getWindow().getDecorView().getWidth() / 2) {
            WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
            // A negative screenBrightness means the window follows the system setting, so the code
            // starts from 0.5. The result is clamped to 0.01 through 1.
            float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
            params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness + delta));
            mActivity.getWindow().setAttributes(params);
        } else {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // With max 15 and delta 0.05, each event adds 0.75, giving steps of 0, 1, 1, 0 with
            // the fraction kept. The int cast truncates toward zero, so downward remainders carry
            // the same way.
            mVolumeAccum += delta * max;
            int step = (int) mVolumeAccum;
            mVolumeAccum -= step;
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + step;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        }
        return true;
    }
}
