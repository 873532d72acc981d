/*
 * Builds a trimming screen: a VideoView plays the source while two SeekBars, in milliseconds once
 * the player reports the duration, mark the start and end of the range. setRange is the one place
 * the bars are reconciled, whether from user drags, from onVideoPrepared or from outside callers,
 * and it also refreshes the time label. The save button's trim runs writeRange on a new thread,
 * which copies samples from the source into an MP4 with MediaExtractor and MediaMuxer. The
 * resulting file or error is posted back to the main looper. setMaxDuration shapes the first range
 * only if it is called before the player is prepared.
 */
package com.selnonix.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdenix.R;
import com.selnonix.videotrimmer.listerner.OnTrimVideoListener;
import com.selnonix.videotrimmer.listerner.OnVideoListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Plays a video and lets the user choose a range of it (start and end bars, at most maxDuration
 * seconds long); save writes that range into the destination folder with MediaExtractor and
 * MediaMuxer, without re-encoding, and reports the new file to the OnTrimVideoListener.
 */
public class VideoTrimmer extends FrameLayout {

    private VideoView mVideoView;
    private SeekBar mStartBar;
    private SeekBar mEndBar;
    private TextView mInfo;
    /**
     * trim passes only getPath() of this URI to MediaExtractor, so a file URI is what gives it a
     * readable path.
     */
    private Uri mSrc;
    private String mDestinationPath;
    /**
     * Held in milliseconds; zero or less means no limit in setRange and onVideoPrepared.
     */
    private int mMaxDuration;
    /**
     * Player duration in ms, used only for the total in the label.
     */
    private int mDuration;
    private OnTrimVideoListener mOnTrimVideoListener;
    private OnVideoListener mOnVideoListener;

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_time_line_trimmer, this, true);
        mVideoView = (VideoView) findViewById(R.id.trimmer_video);
        mStartBar = (SeekBar) findViewById(R.id.trimmer_start);
        mEndBar = (SeekBar) findViewById(R.id.trimmer_end);
        mInfo = (TextView) findViewById(R.id.trimmer_info);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from setRange also fire this with fromUser false, so the check
                // stops setRange from re-entering itself. Comparing against mStartBar tells
                // setRange which bar to keep.
                if (fromUser) {
                    setRange(mStartBar.getProgress(), mEndBar.getProgress(), seekBar == mStartBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing either bar seeks the video to the range start, even after an end-bar
                // drag.
                mVideoView.seekTo(mStartBar.getProgress());
            }
        };
        mStartBar.setOnSeekBarChangeListener(rangeListener);
        mEndBar.setOnSeekBarChangeListener(rangeListener);
        findViewById(R.id.trimmer_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trim();
            }
        });
        findViewById(R.id.trimmer_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stopPlayback();
                if (mOnTrimVideoListener != null) {
                    mOnTrimVideoListener.cancelAction();
                }
            }
        });
        // The duration is known only once the player is prepared, so the bars get their maximum
        // there.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared(mp.getDuration());
            }
        });
    }

    /** Longest range in seconds, as FileUtil.initVideo gives a clip's duration. */
    public void setMaxDuration(int maxDuration) {
        // Converted to the bars' unit; for example, 15 becomes 15,000 ms.
        mMaxDuration = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        mOnTrimVideoListener = onTrimVideoListener;
    }

    public void setOnVideoListener(OnVideoListener onVideoListener) {
        mOnVideoListener = onVideoListener;
    }

    /** Folder the trimmed file is written to. */
    public void setDestinationPath(String destinationPath) {
        mDestinationPath = destinationPath;
    }

    public void setVideoURI(Uri videoURI) {
        mSrc = videoURI;
        mVideoView.setVideoURI(videoURI);
        mVideoView.requestFocus();
    }

    public void setVideoInformationVisibility(boolean visible) {
        mInfo.setVisibility(visible ? VISIBLE : GONE);
    }

    private void onVideoPrepared(int duration) {
        mDuration = duration;
        mStartBar.setMax(duration);
        mEndBar.setMax(duration);
        // For example, a 40,000 ms video with a 15 s limit starts at 0 to 15,000; with no limit
        // set, it starts at 0 to 40,000.
        setRange(0, mMaxDuration > 0 ? Math.min(mMaxDuration, duration) : duration, true);
        mVideoView.seekTo(0);
        if (mOnVideoListener != null) {
            mOnVideoListener.onVideoPrepared();
        }
    }

    /**
     * Sets the range in ms, keeping start before end and the length within maxDuration by moving
     * the bar the user did not move.
     */
    public void setRange(int start, int end, boolean startMoved) {
        // When the bars cross, the bar just moved wins and the other snaps to it: start dragged to
        // 9,000 past an end of 7,000 gives 9,000 to 9,000.
        if (end < start) {
            if (startMoved) {
                end = start;
            } else {
                start = end;
            }
        }
        // When the range is too long, the other bar follows at maxDuration: with a 15,000 limit
        // and start 2,000, end dragged to 20,000 gives start 5,000.
        if (mMaxDuration > 0 && end - start > mMaxDuration) {
            if (startMoved) {
                end = start + mMaxDuration;
            } else {
                start = end - mMaxDuration;
            }
        }
        mStartBar.setProgress(start);
        mEndBar.setProgress(end);
        mInfo.setText(String.format(Locale.US, "%s - %s / %s", time(start), time(end), time(mDuration)));
    }

    /**
     * Seconds are truncated and minutes do not wrap at an hour: 75,900 ms gives 01:15, and
     * 3,700,000 ms gives 61:40.
     */
    private static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void trim() {
        if (mOnTrimVideoListener != null) {
            mOnTrimVideoListener.onTrimStarted();
        }
        mVideoView.pause();
        // Bars are in ms and the extractor works in µs. The long literal keeps a 40-minute
        // position (2,400,000 ms) from overflowing int. Both values are read on the main thread
        // before the worker starts.
        final long startUs = mStartBar.getProgress() * 1000L;
        final long endUs = mEndBar.getProgress() * 1000L;
        // The timestamp in the name makes each save a new file in the destination folder.
        final File destination = new File(mDestinationPath, "trimmedVideo_" + System.currentTimeMillis() + ".mp4");
        // Listener calls are posted through this handler so they run on the main thread, not on
        // the worker.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    writeRange(mSrc.getPath(), destination.getAbsolutePath(), startUs, endUs);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnTrimVideoListener != null) {
                                mOnTrimVideoListener.getResult(Uri.fromFile(destination));
                            }
                        }
                    });
                } catch (final Exception e) {
                    // A failed copy deletes the partial output before reporting. String.valueOf
                    // turns a null message into the text "null".
                    destination.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnTrimVideoListener != null) {
                                mOnTrimVideoListener.onError(String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Copies the audio and video samples from the key frame at or before startUs up to endUs,
     * their times moved so that the copy starts at 0.
     */
    static void writeRange(String src, String dst, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        // Starts as null so the finally block releases a muxer only if one was created.
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each extractor track index to its muxer track, or to -1 for a track that is not
            // copied.
            int[] tracks = new int[extractor.getTrackCount()];
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among the copied tracks,
            // so one buffer fits every sample.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                tracks[i] = -1;
                // Only audio and video tracks are selected; any other track is neither read nor
                // written.
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // The copy may begin before startUs at the previous key frame. For example, with key
            // frames every 2 s, a start of 3.5 s copies from 2 s, because frames before a key
            // frame need it to decode.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Started only after all addTrack calls, since MediaMuxer accepts no new tracks once
            // started.
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Stays -1 until the first sample, whose time becomes zero on the output timeline.
            long firstUs = -1;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // Stops at end of data, which gives a negative size, or at the first sample of any
                // selected track stamped after endUs.
                if (info.size < 0 || time > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = time;
                }
                // For example, samples at 2,000,000 and 2,033,333 µs are written at 0 and 33,333.
                info.presentationTimeUs = time - firstUs;
                // Only the sync flag carries over, as the muxer's key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                int track = tracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // stop finishes the MP4 and is skipped when an exception escapes; release then frees
            // the muxer either way.
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
