/*
 * Builds a vertical column of three check boxes in code: rotate, mirror and background play. Each
 * change is applied straight to the video view given by setVideoView, which must be set before any
 * box is toggled. The boxes keep their checked state when setVideoView is called again, so a new
 * view gets the old settings only once a box changes.
 */
package com.galdenix.view.niuplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.galdenix.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Settings of the video in full screen: rotate it, mirror it, and keep it playing in the
 * background (the video view's tag "backstage_play").
 */
public class PlayConfigView extends LinearLayout {

    private PLVideoTextureView mVideoView;
    private final CheckBox mMirror;
    private final CheckBox mBackstagePlay;

    public PlayConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CheckBox rotate = new CheckBox(context);
        rotate.setText(R.string.play_config_rotate);
        addView(rotate);
        mMirror = new CheckBox(context);
        mMirror.setText(R.string.play_config_mirror);
        addView(mMirror);
        mBackstagePlay = new CheckBox(context);
        mBackstagePlay.setText(R.string.play_config_backstage_play);
        addView(mBackstagePlay);
        rotate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked turns the view by 90 degrees, and unchecked puts it back to 0.
                mVideoView.setRotation(isChecked ? 90 : 0);
            }
        });
        mMirror.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mVideoView.setMirror(isChecked);
            }
        });
        mBackstagePlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // TabTwoListAdapter.needBackstagePlay compares this tag, and a null tag makes that
                // check false.
                mVideoView.setTag(isChecked ? "backstage_play" : null);
            }
        });
    }

    public void setVideoView(PLVideoTextureView videoView) {
        mVideoView = videoView;
    }
}
