/*
 * Plays audio files one at a time from its own copy of a list, either bound (PlayBinder hands out
 * the instance) or through start commands carrying media actions. play picks a wrapped index and
 * prepares the file asynchronously; onPrepared starts it and onCompletion moves to the next. The
 * state field (idle, preparing, playing, paused) gates every transition. While playing, a
 * main-thread runnable reports the position to the single listener every 300 ms, and the
 * noisy-audio receiver stays registered only until pause, stop or destroy.
 */
package com.galdenix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.galdenix.bean.FileEntity;
import com.galdenix.receiver.NoisyAudioStreamReceiver;
import com.galdenix.utils.Actions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放服务. Plays the list handed over by updateMusicList, publishes the position every
 * 300 ms while playing, and pauses through NoisyAudioStreamReceiver when the headphones go.
 */
public class PlayService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = PlayService.class.getSimpleName();
    /**
     * Period in ms between the position reports posted by mPublishRunnable.
     */
    private static final long TIME_UPDATE = 300L;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * Owned copy: updateMusicList replaces its contents, so later edits to the caller's list do
     * not reach it.
     */
    private final List<FileEntity> mMusicList = new ArrayList<>();
    private final MediaPlayer mPlayer = new MediaPlayer();
    private final NoisyAudioStreamReceiver mNoisyReceiver = new NoisyAudioStreamReceiver();
    private final IntentFilter mNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Main-looper handler, so position reports and the listener calls they make run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPlayerEventListener mListener;
    private FileEntity mPlayingMusic;
    /**
     * -1 before anything plays, so next() plays index 0 and prev() or playPause() wrap to the last
     * item.
     */
    private int mPlayingPosition = -1;
    private int mPlayState = STATE_IDLE;
    /**
     * Tracks registration because Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    private boolean isNoisyRegistered;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * Delivers an action to onStartCommand, starting the service first if it is not running.
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Actions.ACTION_MEDIA_PLAY_PAUSE:
                    playPause();
                    break;
                case Actions.ACTION_MEDIA_PREVIOUS:
                    prev();
                    break;
                case Actions.ACTION_MEDIA_NEXT:
                    next();
                    break;
                default:
                    break;
            }
        }
        // If the process is killed, the service is not recreated with a null intent.
        return START_NOT_STICKY;
    }

    public void updateMusicList(List<FileEntity> musicList) {
        mMusicList.clear();
        // What is playing and mPlayingPosition are left alone, so the index may now point at
        // another item until the next play.
        mMusicList.addAll(musicList);
        if (mListener != null) {
            mListener.onMusicListUpdate();
        }
    }

    /**
     * Positions past either end wrap round the list.
     */
    public void play(int position) {
        if (mMusicList.isEmpty()) {
            return;
        }
        // With 5 items, play(-1) gives (-1+5)%5 = 4 and play(5) gives 10%5 = 0; only one lap is
        // wrapped, so positions must be -size or more.
        mPlayingPosition = (position + mMusicList.size()) % mMusicList.size();
        mPlayingMusic = mMusicList.get(mPlayingPosition);
        // Stops reports for the previous file until the new one starts.
        mHandler.removeCallbacks(mPublishRunnable);
        try {
            // reset returns the player to idle so a new data source can be set from any earlier
            // state.
            mPlayer.reset();
            mPlayer.setDataSource(mPlayingMusic.getPath());
            mPlayer.prepareAsync();
            // onPrepared acts only while this still reads PREPARING, so a stop in between cancels
            // the pending start.
            mPlayState = STATE_PREPARING;
        } catch (IOException e) {
            Log.e(TAG, "play: " + mPlayingMusic.getPath(), e);
            // On a bad path the state is idle, yet the listener below still hears onChange with
            // the failed file.
            mPlayState = STATE_IDLE;
        }
        if (mListener != null) {
            mListener.onChange(mPlayingMusic);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mPlayState == STATE_PREPARING) {
            // Switched to PAUSE first because playResume starts only from a paused state.
            mPlayState = STATE_PAUSE;
            playResume();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback runs on in list order and wraps from the last item to the first.
        next();
    }

    public void playPause() {
        // A tap during preparation stops instead of queueing; in the idle branch the current index
        // is replayed.
        if (mPlayState == STATE_PREPARING) {
            stop();
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            playResume();
        } else {
            play(mPlayingPosition);
        }
    }

    public void playResume() {
        if (!isPausing()) {
            return;
        }
        mPlayer.start();
        mPlayState = STATE_PLAYING;
        // Posted without delay so the first report goes out at once; the runnable then reschedules
        // itself.
        mHandler.post(mPublishRunnable);
        // The guard keeps the receiver registered only once across repeated resumes.
        if (!isNoisyRegistered) {
            registerReceiver(mNoisyReceiver, mNoisyFilter);
            isNoisyRegistered = true;
        }
        if (mListener != null) {
            mListener.onPlayerStart();
        }
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mPlayer.pause();
        mPlayState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublishRunnable);
        unregisterNoisy();
        if (mListener != null) {
            mListener.onPlayerPause();
        }
    }

    private void stop() {
        // From preparing, pause returns at once and reset alone abandons the pending prepare; from
        // playing it also stops reports and the receiver.
        pause();
        mPlayer.reset();
        mPlayState = STATE_IDLE;
    }

    private void unregisterNoisy() {
        if (isNoisyRegistered) {
            unregisterReceiver(mNoisyReceiver);
            isNoisyRegistered = false;
        }
    }

    public void next() {
        play(mPlayingPosition + 1);
    }

    public void prev() {
        play(mPlayingPosition - 1);
    }

    /**
     * Seeks only once a file is loaded; the listener gets the target right away instead of waiting
     * for the next report.
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            mPlayer.seekTo(msec);
            if (mListener != null) {
                mListener.onPublish(msec);
            }
        }
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return mPlayState == STATE_PAUSE;
    }

    public FileEntity getPlayingMusic() {
        return mPlayingMusic;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }

    public void quit() {
        stop();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Removing the runnable first keeps it from calling getCurrentPosition on a released
        // player.
        mHandler.removeCallbacks(mPublishRunnable);
        unregisterNoisy();
        mPlayer.release();
        super.onDestroy();
    }

    private final Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports only while playing but always reschedules; the loop ends only through
            // removeCallbacks in play, pause and onDestroy.
            if (isPlaying() && mListener != null) {
                mListener.onPublish(mPlayer.getCurrentPosition());
            }
            mHandler.postDelayed(this, TIME_UPDATE);
        }
    };
}
