/*
 * Screen where the user lays background music and a recorded voice-over over a sequence of video
 * clips passed in the launching intent. The clips play one after another in the VideoView: play
 * starts a clip, PlayerOnCompletionListener moves to the next, and the mRun runnable re-posts
 * itself every 500 ms to update the overall time, progress bar and subtitles. The chosen music
 * arrives by broadcast and the voice-over by activity result, and each has its own MediaPlayer
 * with a volume bar and a play toggle. The confirm toolbar subtitle returns the music with its
 * trimmed range and the voice-over to the caller and finishes.
 */
package com.galdenix.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.audiorecorder.view.WaveformView;
import com.galdenix.R;
import com.galdenix.base.Constants;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.receiver.BroadCastManager;
import com.galdenix.view.widget.MaterialRangeSlider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AudioTrimmerActivity extends SimpleActivity implements MaterialRangeSlider.RangeSliderListener {
    /**
     * Request code for the recording screen; onActivityResult matches it to read the returned
     * voice-over.
     */
    public static final int RESULT_CODE_AUDIO_RECORDING = 10000;
    private static final String TAG = AudioTrimmerActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.btn_add_voice_over)
    ImageView btnAddVoice;//添加配音按钮
    @BindView(R.id.text_voice_over_name)
    TextView textVoiceName;//配音名称
    @BindView(R.id.seekbar_voice_over)
    SeekBar seekBarVoiceVolume;//配音音量
    @BindView(R.id.text_voice_over_percentage)
    TextView textVoiceVolumePercent;//配音音量百分比
    @BindView(R.id.btn_play_voice)
    ImageView btnPlayVoice;//播放配音按钮
    @BindView(R.id.text_music_singer)
    TextView textMusicArtist;//音频歌手、类型
    @BindView(R.id.text_music_name)
    TextView textMusicName;//音频名称
    @BindView(R.id.progress_range)
    MaterialRangeSlider materialRangeSlider;//音乐选择范围
    @BindView(R.id.text_music_time)
    TextView textMusicRange;//音乐范围选择时间
    @BindView(R.id.seekbar_music)
    SeekBar seekBarMusicVolume;//背景音乐音量
    @BindView(R.id.text_music_voice_percentage)
    TextView textMusicVolumePercent;//背景音乐音量百分比
    @BindView(R.id.btn_add_music)
    ImageView btnAddMusic;//配乐按钮
    @BindView(R.id.btn_play_music)
    ImageView btnPlayMusic;//播放配乐按钮
    @BindView(R.id.text_subtitles)
    TextView textSubtitles;//字幕
    @BindView(R.id.wave_from_music)
    WaveformView waveformViewMusic;//背景音乐音频
    @BindView(R.id.wave_from_voice_over)
    WaveformView waveformViewVoice;//配音音频
    @BindView(R.id.image_pause)
    ImageView imagePlayState;//暂停按钮
    @BindView(R.id.text_current)
    TextView textCurrent;//当前时间
    @BindView(R.id.text_total)
    TextView textTotal;//总时间
    @BindView(R.id.seekbar_bottom)
    SeekBar seekVideoProgress;//视频进度条
    @BindView(R.id.layout_bottom)
    LinearLayout layoutVideoBottom;//底部视频信息布局

    /**
     * Clips in play order; replaced in initData by the list from the intent and indexed by
     * mPlayPosition.
     */
    private List<FileEntity> lens = new ArrayList<>();//视频序列
    /**
     * Set by ChoiceBackgroundMusic; while it is null the range callbacks and playMusic do nothing.
     */
    private FileEntity mBackgroundMusic;
    /**
     * Set from the recording screen's result; may still be null when this screen returns its own
     * result.
     */
    private FileEntity mAudioRecorder;
    private MediaPlayer mMusicPlayer;
    private MediaPlayer mAudioPlayer;
    /**
     * Static, so it is shared by every instance of the screen; initData resets it to 0.
     */
    private static int mPlayPosition = 0;//当前播放的视频序号

    /**
     * True from the moment play starts a clip until a pause or the end of the sequence clears it;
     * the voice and music play buttons are ignored while it is set.
     */
    private boolean isVideoPlay = false;//视频是否播放的标志
    /**
     * Used only to hide the overlay controls two seconds after they are shown; its tasks run on
     * the timer's own thread.
     */
    private Timer mTimer;//定时器
    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    /**
     * Created on the UI thread, so mRun posted through it runs there and may touch views.
     */
    private Handler mHandler = new Handler();
    private ChoiceBackgroundMusic mReceiver;

    @Override
    protected int initContentView() {
        return R.layout.activity_audio_trimmer;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // Video durations are multiplied by 1000, so the progress bar's max is in
            // milliseconds; e.g. clips of 5 and 7 give 12000.
            lens = (List<FileEntity>) getIntent().getSerializableExtra("BUNDLE_VIDEO");
            int totalVideoTime = 0;
            for (int i = 0; i < lens.size(); i++) {
                totalVideoTime += lens.get(i).getDuration() * 1000;
            }
            textTotal.setText(formatter.format(totalVideoTime));

            seekVideoProgress.setMax(totalVideoTime);
        }
        // Reset because the position is static and may hold a value left by an earlier instance.
        mPlayPosition = 0;
        mMusicPlayer = new MediaPlayer();
        mAudioPlayer = new MediaPlayer();
        // The receiver is unregistered in onDestroy; if registration throws, the exception is only
        // printed and no music selection reaches this screen.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_BROADCAST_MUSIC");
            mReceiver = new ChoiceBackgroundMusic();
            BroadCastManager.getInstance().registerReceiver(this, mReceiver,filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_audio_trimmer, R.string.subtitle_sure, R.drawable.selector_music_press);
        videoView.setOnCompletionListener(new PlayerOnCompletionListener());
        mTimer = new Timer();
        // With the slider set to 0..100, onMinChanged and onMaxChanged receive percentages of the
        // music length.
        materialRangeSlider.setRangeSliderListener(this);
        materialRangeSlider.setMin(0);
        materialRangeSlider.setMax(100);
        seekBarMusicVolume.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBarVoiceVolume.setOnSeekBarChangeListener(seekBarChangeListener);
        // Shared volumes start at 0 on every opening; only the seek bar listener changes them.
        Constants.MusicVolume = 0;
        Constants.VoiceVolume = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely; for others the returned voice-over replaces any
        // earlier one and its name is shown.
        if (resultCode!=RESULT_CANCELED){
            switch (requestCode){
                case RESULT_CODE_AUDIO_RECORDING:
                    // data is read without a null check, so a non-cancelled result must carry the
                    // BUNDLE_AUDIO extra.
                    mAudioRecorder = (FileEntity) data.getSerializableExtra("BUNDLE_AUDIO");
                    btnAddVoice.setSelected(true);
                    textVoiceName.setText(mAudioRecorder.getName());
                    if (!TextUtils.isEmpty(mAudioRecorder.getName())){

                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Stopping the runnable first keeps it from touching views and players after they are
        // released.
        mHandler.removeCallbacks(mRun);
        // Each player is stopped if playing, then released and nulled; the null fields make later
        // callbacks such as the seek bar listener skip them.
        if (mMusicPlayer!=null&&mMusicPlayer.isPlaying()){
            mMusicPlayer.stop();
        }
        if (mAudioPlayer!=null&&mAudioPlayer.isPlaying()){
            mAudioPlayer.stop();
        }
        if (mMusicPlayer != null) {
            mMusicPlayer.release();
            mMusicPlayer = null;
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);
        super.onDestroy();
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change volume; progress 0..100 is scaled to the 0..1 range
            // MediaPlayer uses, e.g. 40 becomes 0.4 for both channels, and the raw value is stored
            // in Constants for other code.
            if (fromUser) {
                switch (seekBar.getId()) {
                    case R.id.seekbar_music:
                        if (mMusicPlayer != null) {
                            Log.e(TAG, "Volume:" + progress / 100.0f);
                            mMusicPlayer.setVolume(progress / 100.0f, progress / 100.0f);
                            textMusicVolumePercent.setText(progress + "%");
                            Constants.MusicVolume = progress;
                        }
                        break;
                    case R.id.seekbar_voice_over:
                        if (mAudioPlayer != null) {
                            mAudioPlayer.setVolume(progress / 100.0f, progress / 100.0f);
                            textVoiceVolumePercent.setText(progress + "%");
                            Constants.VoiceVolume = progress;
                        }
                        break;
                    case R.id.seekbar_bottom:
                        break;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v("Nilo", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Nilo", "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class PlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The runnable is removed before play posts it again, so two update loops never run at
            // once; the subtitle index restarts for the next clip.
            mHandler.removeCallbacks(mRun);
            mSubtitlePosition = 0;
            textSubtitles.setVisibility(View.GONE);

            // With clips left, the next one starts. Otherwise both audio players are paused, the
            // sequence rewinds to the first clip and the controls stay visible with the progress
            // shown as full.
            mPlayPosition++;
            if (mPlayPosition < lens.size()) {
                play(lens.get(mPlayPosition));
            } else {
                if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                    btnPlayVoice.setSelected(false);
                    mAudioPlayer.pause();
                }
                if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
                    btnPlayMusic.setSelected(false);
                    mMusicPlayer.pause();
                }
                mPlayPosition = 0;
                isVideoPlay = false;
                imagePlayState.setSelected(false);
                imagePlayState.setVisibility(View.VISIBLE);
                layoutVideoBottom.setVisibility(View.VISIBLE);
                // Total is recomputed in milliseconds so the bar is pinned to the same max that
                // initData set.
                int totalVideoTime = 0;
                for (int i = 0; i < lens.size(); i++) {
                    totalVideoTime += lens.get(i).getDuration() * 1000;
                }
                textCurrent.setText(formatter.format(totalVideoTime));
                seekVideoProgress.setProgress(totalVideoTime);
            }
        }
    }

    /**
     * Trimmed music range in seconds, by the arithmetic below; min feeds seekTo, and both become
     * the music's start and end time on confirm.
     */
    private int max = 0;
    private int min = 0;

    @Override
    public void onMinChanged(int min) {
        if (mBackgroundMusic != null) {
            // The slider gives a percentage; with the duration in milliseconds,
            // duration*percent/100000 yields seconds, e.g. 200000 and 25 give 50. Changing the
            // start also calls pauseClick, which toggles the video.
            this.min = mBackgroundMusic.getDuration() * min / 100000;
            textMusicRange.setText(String.format(getResources().getString(R.string.music_range_time), this.min, this.max));
            pauseClick();
        }
    }

    @Override
    public void onMaxChanged(int max) {
        if (mBackgroundMusic != null) {
            // Same conversion as for min, e.g. 200000 and 80 give 160; the range text is refreshed
            // but playback is left alone.
            this.max = (mBackgroundMusic.getDuration() * (max)) / 100000;
            textMusicRange.setText(String.format(getResources().getString(R.string.music_range_time), this.min, this.max));
        }
    }

    /*接收选择的背景音乐信息*/
    private class ChoiceBackgroundMusic extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive");
            // Replaces the chosen music and resets max to its whole length, dividing by 1000 as
            // the range conversion expects; min keeps its old value.
            mBackgroundMusic = (FileEntity) intent.getSerializableExtra("BUNDLE_MUSIC");
            btnAddMusic.setSelected(true);
            max = mBackgroundMusic.getDuration() / 1000;
            textMusicRange.setText(String.format(getResources().getString(R.string.music_range_time), min, max));
            textMusicName.setText(mBackgroundMusic.getName());
            textMusicArtist.setText(mBackgroundMusic.getArtist());
        }
    }

    /**
     * Bound to each listed id; the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.btn_add_music, R.id.layout_music, R.id.btn_play_music, R.id.btn_add_voice_over, R.id.text_voice_over_name, R.id.btn_play_voice, R.id.toolbar_sub_title, R.id.layout_video,R.id.image_pause})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_music:
                startActivity(ChoiceMusicActivity.class);
                break;
            case R.id.layout_music:
                startActivity(ChoiceMusicActivity.class);
                break;
            case R.id.btn_play_music:
                // Ignored while a clip plays, since pauseClick drives the music alongside the
                // video then.
                if (!isVideoPlay) {
                    playMusic();
                }
                break;
            case R.id.btn_add_voice_over:
                Bundle bundle = new Bundle();
                // The recording screen gets the sum of the raw clip durations, without the factor
                // of 1000 used for the progress bar.
                int totalVideoTime = 0;
                for (FileEntity entity : lens) {
                    totalVideoTime += entity.getDuration();
                }
                bundle.putInt("BUNDLE_DURATION", totalVideoTime);
                startActivityForResult(AudioRecordingActivity.class,bundle,RESULT_CODE_AUDIO_RECORDING);
                break;
            case R.id.text_voice_over_name:
                Bundle audioBundle = new Bundle();
                int time = 0;
                for (FileEntity entity : lens) {
                    time += entity.getDuration();
                }
                audioBundle.putInt("BUNDLE_DURATION", time);
                startActivityForResult(AudioRecordingActivity.class,audioBundle,RESULT_CODE_AUDIO_RECORDING);
                break;
            case R.id.btn_play_voice:
                if (!isVideoPlay) {
                    playVoice();
                }
                break;
            case R.id.toolbar_sub_title:
                // The result carries the music only if one was chosen, with min and max stored as
                // its start and end; the voice-over is put in even when null.
                Intent intent = new Intent();
                if (mBackgroundMusic != null) {
                    mBackgroundMusic.setStartTime(min);
                    mBackgroundMusic.setEndTime(max);
                    intent.putExtra("BUNDLE_BACKGROUND_MUSIC_POSITION", min);
                    Log.e(TAG, "Position:" + min);
                    intent.putExtra("BUNDLE_BACKGROUND_MUSIC", mBackgroundMusic);
                }
                intent.putExtra("BUNDLE_AUDIO_RECORDER", mAudioRecorder);
                setResult(10001, intent);
                finish();
                break;
            case R.id.layout_video:
                videoViewClick();
                break;
            case R.id.image_pause:
                pauseClick();
                break;
        }
    }

    /**
     * Toggles music: pauses if playing, otherwise reloads the file from scratch and starts at the
     * range start, min seconds turned into milliseconds. prepare is synchronous, so a bad file
     * surfaces here as an IOException, which is only printed.
     */
    private void playMusic() {
        try {
            if (mBackgroundMusic != null && mMusicPlayer != null) {
                if (mMusicPlayer.isPlaying()) {
                    btnPlayMusic.setSelected(false);
                    mMusicPlayer.pause();
                } else {
                    btnPlayMusic.setSelected(true);
                    mMusicPlayer.reset();
                    mMusicPlayer.setDataSource(this, Uri.parse(mBackgroundMusic.getPath()));
                    mMusicPlayer.prepare();
                    mMusicPlayer.seekTo(min * 1000);
                    mMusicPlayer.start();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toggle as playMusic for the voice-over, always starting at the beginning of the
     * recording.
     */
    private void playVoice() {
        try {
            if (mAudioRecorder != null && mAudioPlayer != null) {
                if (mAudioPlayer.isPlaying()) {
                    btnPlayVoice.setSelected(false);
                    mAudioPlayer.pause();
                } else {
                    btnPlayVoice.setSelected(true);
                    mAudioPlayer.reset();
                    mAudioPlayer.setDataSource(this, Uri.parse(mAudioRecorder.getPath()));
                    mAudioPlayer.prepare();
                    mAudioPlayer.start();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each run updates the display and re-posts itself after 500 ms, so the loop lasts until
     * removeCallbacks is called.
     */
    private Runnable mRun = new Runnable() {
        @Override
        public void run() {
            videoPlayControl();
        }
    };

    /**
     * Index into the current clip's subtitles; static like mPlayPosition and reset whenever a clip
     * starts.
     */
    private static int mSubtitlePosition = 0;/*当前字幕位置*/

    /**
     * Toggles the whole preview. When the video plays, it is paused, the toggling playMusic and
     * playVoice are called on the audio players, and the update loop stops.
     */
    private void pauseClick() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                imagePlayState.setSelected(false);
                videoView.pause();
                playMusic();
                playVoice();
                isVideoPlay = false;
                mHandler.removeCallbacks(mRun);
            } else {
                // Starting: both audio players are paused first, so the toggles that follow take
                // their start branch and restart from their start points together with the clip at
                // mPlayPosition.
                if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
                    btnPlayVoice.setSelected(false);
                    mAudioPlayer.pause();
                }
                if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
                    btnPlayMusic.setSelected(false);
                    mMusicPlayer.pause();
                }
                playMusic();
                playVoice();
                imagePlayState.setSelected(true);
                // lens must hold at least one clip here, or the get throws.
                play(lens.get(mPlayPosition));
                // Two seconds later the controls are hidden if the video is still playing; the
                // timer thread has to hand the view changes to the UI thread.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (videoView != null && videoView.isPlaying()) {
                                    imagePlayState.setVisibility(View.GONE);
                                    layoutVideoBottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, 2000);
            }
        }
    }

    /**
     * Toggles one clip: pausing hides subtitles and stops the update loop, starting loads the
     * file's URI, hides the controls and posts mRun at once. It does not touch the audio players;
     * pauseClick and the completion listener handle those.
     */
    private void play(FileEntity file) {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                isVideoPlay = false;
                videoView.pause();
                textSubtitles.setVisibility(View.GONE);

                mHandler.removeCallbacks(mRun);
            } else {
                isVideoPlay = true;
                mSubtitlePosition = 0;
                Uri uri = Uri.parse(file.getPath());
                videoView.setVideoURI(uri);
                videoView.start();
                imagePlayState.setSelected(true);
                imagePlayState.setVisibility(View.GONE);
                layoutVideoBottom.setVisibility(View.GONE);
                mHandler.post(mRun);
            }
        }

    }

    private void videoPlayControl() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                // The overall time adds the full lengths of the clips already played, in
                // milliseconds, to the position within the current clip; e.g. 2000 ms into the
                // third clip after clips of 5 and 7 seconds, the bar shows 14000.
                if (mPlayPosition != 0) {
                    // 累加前面已播放完的视频时长
                    int position = 0;
                    for (int i = 0; i < mPlayPosition; i++) {
                        position += lens.get(i).getDuration() * 1000;
                    }
                    textCurrent.setText(formatter.format(videoView.getCurrentPosition() + position));
                    seekVideoProgress.setProgress(videoView.getCurrentPosition() + position);
                } else {
                    textCurrent.setText(formatter.format(videoView.getCurrentPosition()));
                    seekVideoProgress.setProgress(videoView.getCurrentPosition());
                }
                List<String> subtitles = lens.get(mPlayPosition).getSubtitles();
                // Subtitles split the clip into equal slots: with a 9000 ms clip and 3 lines each
                // slot is 3000 ms, and the index moves on once the position passes 3000, then
                // 6000. It advances at most one line per tick and never past the last.
                if (subtitles != null && subtitles.size() > 0) {
                    textSubtitles.setVisibility(View.VISIBLE);
                    textSubtitles.setText(subtitles.get(mSubtitlePosition));
                    if (mSubtitlePosition < subtitles.size() - 1
                            && videoView.getCurrentPosition() > (videoView.getDuration() / (subtitles.size()) * (mSubtitlePosition + 1))) {
                        mSubtitlePosition++;
                    }
                }
            }
        }
        // Re-posted even when the video is not playing, so the loop keeps running until removed.
        mHandler.postDelayed(mRun, 500);
    }

    /**
     * Tapping the video toggles the play button and bottom bar; when showing them it schedules the
     * same two-second auto-hide as pauseClick.
     */
    private void videoViewClick() {
        switch (imagePlayState.getVisibility()) {
            case View.VISIBLE:
                imagePlayState.setVisibility(View.GONE);
                layoutVideoBottom.setVisibility(View.GONE);
                break;
            case View.GONE:
                imagePlayState.setVisibility(View.VISIBLE);
                layoutVideoBottom.setVisibility(View.VISIBLE);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (videoView != null && videoView.isPlaying()) {
                                    imagePlayState.setVisibility(View.GONE);
                                    layoutVideoBottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, 2000);
                break;
        }
    }

    /**
     * Only the audio players are paused and their buttons cleared; the video and the update loop
     * are left as they are.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
            btnPlayMusic.setSelected(false);
            mMusicPlayer.pause();
        }
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            btnPlayVoice.setSelected(false);
            mAudioPlayer.pause();
        }
    }

}
