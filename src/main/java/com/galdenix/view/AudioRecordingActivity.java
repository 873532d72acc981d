/*
 * Records 16 kHz mono 16-bit PCM from the microphone into timestamped files under
 * Constants.AUDIO_RECORDING_PATH. While recording it draws a live wave, and after recording it
 * draws a static waveform of the finished .wav. It also lists existing recordings so one can be
 * picked. The record button calls startRecording, which toggles: the first tap builds an
 * AudioRecord and hands it to WaveCanvas; the second tap stops it and parses the .wav on a
 * background thread into a SoundFile for WaveformView. Save rescans the folder, and cancel deletes
 * the .wav and .pcm pair. Picking a row returns its FileEntity to the caller with result code
 * 10000.
 */
package com.galdenix.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.audiorecorder.WaveCanvas;
import com.selnonix.audiorecorder.utils.SamplePlayer;
import com.selnonix.audiorecorder.utils.SoundFile;
import com.selnonix.audiorecorder.view.WaveSurfaceView;
import com.selnonix.audiorecorder.view.WaveformView;
import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.Logi;
import com.galdenix.view.adapter.AudioRecorderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * 功能：音频录制
 */

public class AudioRecordingActivity extends SimpleActivity implements BaseAdapter.OnItemClickListener {

    private static final String TAG = AudioRecordingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_audio_recording)
    ImageButton btnRecording;
    @BindView(R.id.wave_surface)
    WaveSurfaceView waveSurfaceView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.wave_from)
    WaveformView waveformView;
    @BindView(R.id.btn_cancel)
    ImageButton btnCancel;
    @BindView(R.id.btn_save)
    ImageButton btnSave;
    /**
     * Shared with the adapter. scanAudio refills it and then calls mAdapter.update.
     */
    private List<FileEntity> mMusicList = new ArrayList<>();
    AudioRecorderAdapter mAdapter;
    /**
     * Set to true before the load thread starts. The thread hands the parsed file to the UI only
     * while it is true.
     */
    private boolean mLoadingKeepGoing;
    // 初始化录音
    private WaveCanvas mWaveCanvas;
    /**
     * The recordings directory. initData creates it if it is absent.
     */
    private File file;
    /**
     * Timestamp name without an extension. WaveCanvas receives it, and loadAudioWave appends
     * ".wav".
     */
    private String mFileName;
    /**
     * The last .wav passed to loadAudioWave. Cancel deletes it, so cancel relies on a recording
     * having been stopped first.
     */
    private File mFile;
    private SoundFile mSoundFile;
    // 录音
    private int mRecBufSize;
    /**
     * Screen density, which recomputeHeights uses to scale the waveform.
     */
    private float mDensity;
    private Thread mLoadSoundFileThread;
    ///////////////////////////////////////////////////////////////////////////
    // AudioRecord录音参数
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 音频源：音频输入-麦克风
     */
    public final static int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * 采样率
     */
    private final static int FREQUENCY = 16000;
    /**
     * 音频的声道 MONO为单声道
     */
    private final static int CHANNEL_CONGIFIGURATION = AudioFormat.CHANNEL_IN_MONO;
    /**
     * 量化精度：编码格式 PCM
     */
    private final static int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Rebuilt by initAudio for every new recording and released in onDestroy.
     */
    private AudioRecord mAudioRecord;
    private Timer mTimer;
    private SamplePlayer mPlayer;
    /**
     * -1 is the value the toolbar subtitle handler checks before it reads mMusicList.
     */
    private int position = -1;
    /**
     * Read from the intent extra BUNDLE_DURATION, with 0 as the default.
     */
    private int mDuration = 0;

    /**
     * Touches views, so it runs on the UI thread through runOnUiThread in loadAudioWave.
     */
    private void finishOpeningSoundFile() {
        waveformView.setSoundFile(mSoundFile);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;

        waveformView.recomputeHeights(mDensity);
    }

    /**
     * 音频初始化
     */
    private void initAudio() {
        // Smallest buffer for 16000 Hz mono 16-bit input. The same size also goes to WaveCanvas in
        // startAudioRecorder.
        mRecBufSize = AudioRecord.getMinBufferSize(FREQUENCY,
                CHANNEL_CONGIFIGURATION, AUDIO_ENCODING);
        // 编码格式参数为1（默认编码）
        mAudioRecord = new AudioRecord(1, FREQUENCY, CHANNEL_CONGIFIGURATION, 1, mRecBufSize);
    }

    @SuppressLint("HandlerLeak")
    private void loadAudioWave(String fileName) {
        //录音结束后等一会，使数据录制完毕
        try {
            // Blocks the calling thread. That is the click handler on the UI thread, since
            // startRecording calls this method.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mFile = new File(Constants.AUDIO_RECORDING_PATH + File.separator + fileName);
        mLoadingKeepGoing = true;

        // Load the sound file in a background thread
        mLoadSoundFileThread = new Thread() {
            public void run() {
                try {
                    // Parsing the file happens on this thread so the UI is not blocked; no
                    // progress listener is passed.
                    mSoundFile = SoundFile.create(
                            mFile.getAbsolutePath(), null);
                    Log.e(TAG, "AvgBitrateKbps：" + mSoundFile.getAvgBitrateKbps());
                    Log.e(TAG, "Filetype：" + mSoundFile.getFiletype());
                    Log.e(TAG, "Channels：" + mSoundFile.getChannels());
                    Log.e(TAG, "FileSizeBytes：" + mSoundFile.getFileSizeBytes());
                    Log.e(TAG, "FrameGains：" + mSoundFile.getFrameGains());
                    Log.e(TAG, "NumFrames：" + mSoundFile.getNumFrames());
                    Log.e(TAG, "NumFramesFloat：" + mSoundFile.getNumFramesFloat());
                    Log.e(TAG, "getNumSamples：" + mSoundFile.getNumSamples());
                    Log.e(TAG, "SampleRate：" + mSoundFile.getSampleRate());
                    Log.e(TAG, "Samples：" + mSoundFile.getSamples());
                    Log.e(TAG, "SamplesPerFrame：" + mSoundFile.getSamplesPerFrame());
                } catch (final Exception e) {
                    // Any parse error ends the thread, so the live wave stays visible and the
                    // waveform stays hidden.
                    e.printStackTrace();
                    return;
                }
                if (mSoundFile == null) {
                    return;
                }
                if (mLoadingKeepGoing) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            finishOpeningSoundFile();
                            // Swaps the live recording surface for the static waveform of the
                            // finished file.
                            waveSurfaceView.setVisibility(View.INVISIBLE);
                            waveformView.setVisibility(View.VISIBLE);

                        }
                    };
                    runOnUiThread(runnable);
                }
            }
        };
        mLoadSoundFileThread.start();
    }

    /**
     * Creates a SamplePlayer for the given sound, registers an empty completion listener and
     * starts playback.
     */
    private synchronized void onPlay(SoundFile sound) {
        mPlayer = new SamplePlayer(sound);
        if (mPlayer != null) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                //中止播放
                mPlayer.pause();
            }
            mPlayer.setOnCompletionListener(new SamplePlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                }
            });
            mPlayer.start();
        }
    }

    private void scanAudio() {
        // The scan runs on a worker thread, and the adapter update is posted back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMusicList != null || mMusicList.size() != 0) {
                    mMusicList.clear();
                }
                mMusicList.addAll(FileUtil.scanRecorder(AudioRecordingActivity.this,
                        new File(Constants.AUDIO_RECORDING_PATH)));
                // Reverses the order that FileUtil.scanRecorder returned before the list is
                // displayed.
                Collections.reverse(mMusicList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.update(mMusicList);
                    }
                });
            }
        }).start();

    }


    /**
     * 开始录音
     */
    @SuppressLint("HandlerLeak")
    private void startAudioRecorder() {
        // In Android's DateFormat, kk is the hour of day from 1 to 24. Hyphens separate the time
        // fields.
        mFileName = String.valueOf(DateFormat.format("yyyy-MM-dd kk-mm-ss", Calendar.getInstance(Locale.CHINA)));
        mWaveCanvas = new WaveCanvas();
        // Centres the live wave vertically. The surface must already be laid out, or its height is
        // 0.
        mWaveCanvas.baseLine = waveSurfaceView.getHeight() / 2;
        // The directory is passed with a trailing separator so WaveCanvas can prefix it to the
        // file name.
        mWaveCanvas.start(mAudioRecord, mRecBufSize, waveSurfaceView, mFileName,
                Constants.AUDIO_RECORDING_PATH + File.separator, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        return true;
                    }
                });
    }

    private void startRecording() {
        // A tap while recording stops the recording; any other tap starts a new one.
        if (mWaveCanvas != null && mWaveCanvas.isRecording) {
            if (btnRecording != null) {
                btnRecording.setSelected(false);
                btnRecording.setClickable(true);
                btnRecording.setVisibility(View.INVISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                // Nulling mWaveCanvas after stop makes the next tap take the start branch.
                mWaveCanvas.stop();
                mWaveCanvas = null;
                //加载波浪图
                loadAudioWave(mFileName + ".wav");
            }
        } else {
            // The start branch shows the live surface and hides the waveform, save and cancel
            // until recording stops.
            btnRecording.setSelected(true);
            btnRecording.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
            btnSave.setVisibility(View.INVISIBLE);
            waveSurfaceView.setVisibility(View.VISIBLE);
            waveformView.setVisibility(View.INVISIBLE);
            //初始化音频再开始录音
            initAudio();
            // Must follow initAudio, because it reads the mAudioRecord and mRecBufSize that
            // initAudio sets.
            startAudioRecorder();
        }
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_audio_recording;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mDuration = getIntent().getIntExtra("BUNDLE_DURATION", 0);
        }
        file = new File(Constants.AUDIO_RECORDING_PATH);
        // Creates the recordings directory, including missing parents, before the first scan or
        // recording uses it.
        if (!file.exists()) {
            file.mkdirs();
        }
        scanAudio();
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_audio_recorder);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setFocusable(false);
        mAdapter = new AudioRecorderAdapter(this, mMusicList, R.layout.item_audio_recorder);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        //录音波浪初始化
        if (waveSurfaceView != null) {
            // Both wave views receive the same offset of 42.
            waveSurfaceView.setLine_off(42);

            // Putting the surface on top with a translucent pixel format lets the wave draw over
            // the window with a transparent background.
            waveSurfaceView.setZOrderOnTop(true);
            SurfaceHolder holder = waveSurfaceView.getHolder();
            holder.setFormat(PixelFormat.TRANSLUCENT);
        }
        //播放波浪初始化
        waveformView.setLine_offset(42);

        mTimer = new Timer();

    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
        }
        // The wave canvas is stopped before the AudioRecord it was handed is released just below.
        if (mWaveCanvas != null && mWaveCanvas.isRecording) {
            mWaveCanvas.stop();
            mWaveCanvas = null;
        }
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Marks only the entry at the clicked index as checked, then returns that entry.
        for (FileEntity music : mMusicList) {
            if (mMusicList.indexOf(music) == position) {
                music.setChecked(true);
            } else {
                music.setChecked(false);
            }
        }
        Intent data = new Intent();
        data.putExtra("BUNDLE_AUDIO", mMusicList.get(position));
        // Both return paths use result code 10000 with the FileEntity under BUNDLE_AUDIO.
        setResult(10000, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.toolbar_sub_title, R.id.btn_audio_recording, R.id.btn_save, R.id.btn_cancel})
    public void onViewClick(View view) {
        Logi.i("Audio>>onclick....." + view.getId());
        switch (view.getId()) {
            case R.id.toolbar_sub_title:
                if (position != -1) {
                    Intent data = new Intent();
                    data.putExtra("BUNDLE_AUDIO", mMusicList.get(position));
                    setResult(10000, data);
                    finish();
                }
                break;
            case R.id.btn_audio_recording:
                // Stops any playback before the recording toggles.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                startRecording();
                break;
            case R.id.btn_cancel:
                // The .pcm path comes from replacing "wav" with "pcm" in the absolute path, so
                // x.wav becomes x.pcm. The list is rescanned only if both deletes succeed.
                if (FileUtil.deleteFile(mFile.getAbsolutePath()) && FileUtil.deleteFile(mFile.getAbsolutePath().replace("wav", "pcm"))) {
                    scanAudio();
                }
                btnRecording.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.INVISIBLE);
                btnSave.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_save:
                // WaveCanvas has already written the file, so saving only refreshes the list and
                // resets the buttons.
                scanAudio();
                btnRecording.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.INVISIBLE);
                btnSave.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
