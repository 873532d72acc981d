/*
 * Plays one video full screen. initView reads the path from the launching intent and configures
 * GSY player options. It builds those options onto the bound SampleCoverVideo view and starts
 * playback. Both the back button and the fullscreen button close the screen rather than toggling
 * fullscreen. When the screen pauses, playback is paused through the global GSYVideoManager. On
 * destroy, all players are released and the stored template id preference is cleared.
 */
package com.galdenix.view;

import android.view.View;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.widget.SampleCoverVideo;

public class VideoPlayerFullActivity extends SimpleActivity {

    @BindView(R.id.video_player)
    SampleCoverVideo videoPlayer;

    /**
     * Passed to the player as its play tag, so this screen's playback is tagged with the class
     * name.
     */
    private static final String TAG = VideoPlayerFullActivity.class.getSimpleName();

    private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder mVideoOptionBuilder;
    private String url;

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_video_dialog;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // If the extra is missing, url stays null and is handed unchanged to setUrl below.
            url = getIntent().getStringExtra("VIDEO_VIDEO_PATH");
        }
        mVideoOptionBuilder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        mVideoOptionBuilder.setIsTouchWiget(false)
                .setShowPauseCover(true)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .build(videoPlayer);

        videoPlayer.startPlayLogic();
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // The fullscreen button also finishes the screen, so leaving fullscreen returns to the
        // previous screen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the template id each time this screen ends, before the players are released and
        // before the base class tears down.
        SharedPreferencesUtil.setParam(this, "SHARE_TEMPLATE_ID", "");
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The base class pauses first; then every player managed by GSYVideoManager is paused, not
        // only this view's.
        GSYVideoManager.onPause();
    }

}
