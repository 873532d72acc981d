/*
 * Test screen that opens a fixed video file from external storage in a short-video editor,
 * previews it on a GLSurfaceView with a drawable watermark, and saves to a second fixed file when
 * a button is tapped. onCreate builds the edit setting and the editor. onResume re-applies the
 * filter and watermark each time the screen returns, and onPause stops the preview. The outcome of
 * a save arrives through the PLVideoSaveListener callbacks, which log it and show a toast.
 */
package com.galdenix.view;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.galdenix.R;

public class AudioMixTest extends Activity implements PLVideoSaveListener {

    private static final int REQUEST_CODE_DUB = 1;
    private static final int REQUEST_CODE_PICK_AUDIO_MIX_FILE = 0;

    private GLSurfaceView mPreviewView;

    private String mSelectedFilter;
    private String mSelectedMV;
    private String mSelectedMask;
    PLWatermarkSetting mWatermarkSetting;
    private PLShortVideoEditor mShortVideoEditor;

    private String videopath;
    private String outputpath;
    private Button mpath;
    private Button audio;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiomix);

        // The source and output files both sit at the root of external storage, and the source
        // must already exist there.
        videopath = Environment.getExternalStorageDirectory().toString() + "/02.mp4";
        outputpath = Environment.getExternalStorageDirectory().toString() + "/f2.mp4";
        PLVideoEditSetting setting = new PLVideoEditSetting();



        mPreviewView = (GLSurfaceView) findViewById(R.id.audiopreview);
        mpath = (Button) findViewById(R.id.addmarks_button);

        // The watermark image is R.drawable.qiniu_logo, placed with fixed position, size and alpha
        // values.
        mWatermarkSetting = new PLWatermarkSetting();
        mWatermarkSetting.setResourceId(R.drawable.qiniu_logo);
        mWatermarkSetting.setPosition(0.49f,0.45f);
        mWatermarkSetting.setSize(0.15f,0.18f);
        mWatermarkSetting.setAlpha(128);


        setting.setSourceFilepath(videopath);
        setting.setDestFilepath(outputpath);
        // Asks the editor to keep the source file after it writes the output.
        setting.setKeepOriginFile(true);
        mShortVideoEditor = new PLShortVideoEditor(mPreviewView, setting);
        mShortVideoEditor.setBuiltinFilter("--");

        mpath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is registered right before each save, so the save callbacks reach
                // this activity.
                mShortVideoEditor.setVideoSaveListener(AudioMixTest.this);
                mShortVideoEditor.save();
            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Stops preview playback while the screen is not in the foreground.
        mShortVideoEditor.stopPlayback();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }




    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the watermark is set before the button can first be
        // tapped.
        mShortVideoEditor.setBuiltinFilter(mSelectedFilter);

        mShortVideoEditor.setWatermark(mWatermarkSetting);
    }

    @Override
    public void onProgressUpdate(float v) {

    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        // A failure reports only the numeric error code, to the log, plus a generic toast.
        Log.e("zw", "失败" + errorCode);
        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSaveVideoCanceled() {

    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // Logs the path where the editor wrote the output.
        Log.e("zw", "回调路径" + filePath);
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
    }
}
