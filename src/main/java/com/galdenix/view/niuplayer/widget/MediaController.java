/*
 * Implements the player's IMediaController as a single centered button that toggles the player.
 * setMediaPlayer supplies the control and refreshes the icon. show refreshes it again, makes the
 * view visible and notifies the OnShownListener, and hide makes the view gone. Showing and hiding
 * are left to whoever calls show and hide, since this class sets no timer.
 */
package com.galdenix.view.niuplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.pili.pldroid.player.IMediaController;

/**
 * A play/pause button over the video; shown while it is visible.
 */
public class MediaController extends FrameLayout implements IMediaController {

    private MediaPlayerControl mPlayer;
    private OnShownListener mOnShownListener;
    private final ImageButton mPauseButton;

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPauseButton = new ImageButton(context);
        addView(mPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on setMediaPlayer having been called before the first tap, because
                // mPlayer is used here without a null check.
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                // The icon is refreshed after the toggle, so it shows the action the next tap will
                // take.
                updatePausePlay();
            }
        });
    }

    private void updatePausePlay() {
        // Pause icon while playing, play icon otherwise, including when no player is set.
        mPauseButton.setImageResource(mPlayer != null && mPlayer.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    @Override
    public void setAnchorView(View view) {
        // It sits over its video in the row's layout, so it needs no anchor to place itself.
    }

    @Override
    public void show() {
        updatePausePlay();
        setVisibility(VISIBLE);
        if (mOnShownListener != null) {
            mOnShownListener.onShown();
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        // Visibility alone is the showing state, so INVISIBLE counts as hidden.
        return getVisibility() == VISIBLE;
    }

    public void setOnShownListener(OnShownListener listener) {
        mOnShownListener = listener;
    }

    public interface OnShownListener {
        void onShown();
    }
}
