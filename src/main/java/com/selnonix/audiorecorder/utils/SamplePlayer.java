/*
 * Sizes a streaming AudioTrack for at least one second of audio; start spawns a thread that copies
 * the file's samples into the track one buffer at a time, zero-padding the last. A marker at the
 * end calls stop and then the completion listener. start after pause only resumes the track, while
 * after stop it rewinds and starts a new thread.
 */
package com.selnonix.audiorecorder.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Plays the samples of a SoundFile through an AudioTrack, fed from its own thread.
 */
public class SamplePlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * Its position is the play cursor: rewound in start, advanced by the play thread.
     */
    private final ShortBuffer mSamples;
    private final int mChannels;
    private final int mNumSamples;
    private final AudioTrack mAudioTrack;
    private final short[] mBuffer;
    private Thread mPlayThread;
    private volatile boolean mKeepPlaying;
    private OnCompletionListener mListener;

    public SamplePlayer(SoundFile soundFile) {
        mSamples = soundFile.getSamples();
        mChannels = soundFile.getChannels();
        mNumSamples = soundFile.getNumSamples();
        int sampleRate = soundFile.getSampleRate();
        int channelConfig = mChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // In bytes, the larger of the platform minimum and one second of 16-bit audio; 44100 Hz
        // stereo gives 176400 bytes, so mBuffer holds 88200 shorts.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT),
                mChannels * sampleRate * 2);
        mBuffer = new short[bufferSize / 2];
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, mBuffer.length * 2, AudioTrack.MODE_STREAM);
        // The marker counts frames and mNumSamples is frames per channel, so it fires at the last
        // real frame before the padding; max keeps it at least 1.
        mAudioTrack.setNotificationMarkerPosition(Math.max(1, mNumSamples - 1));
        mAudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                stop();
                if (mListener != null) {
                    mListener.onCompletion();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        return mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        // Read before play(), which moves the state to playing.
        boolean resume = isPaused();
        mAudioTrack.play();
        if (resume) {
            return;
        }
        mKeepPlaying = true;
        mSamples.rewind();
        mPlayThread = new Thread() {
            public void run() {
                // Shorts are interleaved, so the total is frames times channels.
                int limit = mNumSamples * mChannels;
                while (mSamples.position() < limit && mKeepPlaying) {
                    int left = limit - mSamples.position();
                    if (left >= mBuffer.length) {
                        mSamples.get(mBuffer);
                    } else {
                        // Pads the tail with silence so each write is a full buffer; 1000 shorts
                        // left of 88200 leaves 87200 zeros.
                        Arrays.fill(mBuffer, left, mBuffer.length, (short) 0);
                        mSamples.get(mBuffer, 0, left);
                    }
                    mAudioTrack.write(mBuffer, 0, mBuffer.length);
                }
            }
        };
        mPlayThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            mAudioTrack.pause();
        }
    }

    public void stop() {
        if (isPlaying() || isPaused()) {
            mKeepPlaying = false;
            // Pausing before stop and flushing afterwards drops queued audio rather than letting
            // it play out.
            mAudioTrack.pause();
            mAudioTrack.stop();
            // onMarkerReached calls stop; the join is skipped when stop runs on the play thread
            // itself, which cannot wait for itself.
            if (mPlayThread != null && mPlayThread != Thread.currentThread()) {
                try {
                    mPlayThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            mPlayThread = null;
            mAudioTrack.flush();
        }
    }

    public void release() {
        stop();
        mAudioTrack.release();
    }
}
