/*
 * initData builds the editor on the layout's GLSurfaceView. Its source is the incoming path, its
 * destination is a time-named file in the cropping folder, and the source file is kept. onResume
 * and onPause start and stop the preview. The toolbar action registers this activity for save
 * events and saves, and each save callback posts its work to the UI thread before touching the
 * activity.
 */
package com.galdenix.view.qiniu;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.Constants;
import com.galdenix.utils.ToastUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;

/**
 * 编辑分镜头: previews the clip given under "MP4_PATH" in the Qiniu editor; the toolbar action
 * saves it into the cropping folder and returns the new file under "VIDEO_VIDEO_PATH".
 */
public class VideoEditActivity extends SimpleActivity implements PLVideoSaveListener {

    private PLShortVideoEditor mShortVideoEditor;

    @Override
    protected int initContentView() {
        return R.layout.activity_video_edit;
    }

    @Override
    protected void initView() {
        // The save listener is registered only when the action is tapped, just before save is
        // called.
        setToolBar((Toolbar) findViewById(R.id.toolbar), R.string.title_video_edit, R.string.subtitle_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShortVideoEditor.setVideoSaveListener(VideoEditActivity.this);
                        mShortVideoEditor.save();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Creates the cropping folder if it is missing, so the editor has a place to write its
        // output.
        File folder = new File(Constants.LENS_CROPPING_PATH);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(getIntent().getStringExtra("MP4_PATH"));
        // The name is the current time in milliseconds, so repeated edits write separate files.
        setting.setDestFilepath(new File(folder, System.currentTimeMillis() + ".mp4").getAbsolutePath());
        // The clip in the lens list stays on disk.
        setting.setKeepOriginFile(true);
        // The editor draws its preview into the layout's GLSurfaceView, so the content view must
        // already be set.
        mShortVideoEditor = new PLShortVideoEditor((GLSurfaceView) findViewById(R.id.preview), setting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview plays only while the activity is in the foreground.
        mShortVideoEditor.startPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoEditor.stopPlayback();
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("VIDEO_VIDEO_PATH", filePath);
                // The caller gets RESULT_OK with the saved path under VIDEO_VIDEO_PATH, and finish
                // then returns to it.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the activity stays open so the user can save again, and the error
                // code is not shown.
                ToastUtil.showShortToast(VideoEditActivity.this, "保存失败");
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
    }

    @Override
    public void onProgressUpdate(float percentage) {
    }
}
