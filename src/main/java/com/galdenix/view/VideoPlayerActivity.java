/*
 * Plays one video, whose address comes from the intent extra "VIDEO_VIDEO_PATH", in a
 * SampleCoverVideo player that starts straight away. The close button finishes the activity, and
 * the fullscreen button switches to window fullscreen. onPause pauses playback through
 * GSYVideoManager. onDestroy sets the stored "SHARE_TEMPLATE_ID" to an empty string and releases
 * all players.
 */
package com.galdenix.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.widget.SampleCoverVideo;

public class VideoPlayerActivity extends SimpleActivity {

    private static final String TAG = VideoPlayerActivity.class.getSimpleName();
    @BindView(R.id.video_player)
    SampleCoverVideo videoPlayer;

    @BindView(R.id.img_close)
    ImageView img_close;

    private String url;

    private GSYVideoOptionBuilder mVideoOptionBuilder;

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_video_dialog;
    }

    @Override
    protected void initView() {

        videoPlayer.getBackButton().setVisibility(View.GONE);

        if (getIntent() != null) {
            url = getIntent().getStringExtra("VIDEO_VIDEO_PATH");
            if ("BUNDLE_EVENT".equals(getIntent().getStringExtra("VIDEO_VIDEO_PATH"))) {
            }
        }

        if (img_close != null) {
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        mVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Turns off the player's touch gestures and applies the URL and the rotation and
        // fullscreen options. build must run before startPlayLogic so that the player has its URL.
        mVideoOptionBuilder
                .setIsTouchWiget(false)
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

        // This replaces the player's own fullscreen button action.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveFullBtn(videoPlayer);
            }
        });
    }


    @Override
    public void onDestroy() {
        SharedPreferencesUtil.setParam(this, "SHARE_TEMPLATE_ID", "");
        // Playback resources are released before the activity's own teardown.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
}
