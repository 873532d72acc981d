/*
 * Shadows MediaExtractor with a single 320x240 AVC track of six samples, one per second. The frame
 * field holds the current second and is shared by seekTo, advance and the read calls.
 */
package com.galdenix.view;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/** A clip of six seconds as MediaExtractor reads it: one key frame of 1000 bytes a second. */
@Implements(MediaExtractor.class)
public class SecondsExtractor {

    static final int SECONDS = 6;
    static final int FRAME_BYTES = 1000;
    private int frame;

    @Implementation
    protected void setDataSource(String path) {
    }

    @Implementation
    protected int getTrackCount() {
        return 1;
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return MediaFormat.createVideoFormat("video/avc", 320, 240);
    }

    @Implementation
    protected void selectTrack(int index) {
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        // Microseconds are truncated to whole seconds: seeking to 2500000 puts frame at 2.
        frame = (int) (timeUs / 1000000);
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        // Past the last second this returns -1, MediaExtractor's end-of-stream answer. Otherwise
        // it writes 1000 zero bytes at offset, so a full read from 0 yields 6000 bytes.
        if (frame >= SECONDS) {
            return -1;
        }
        buffer.position(offset);
        buffer.put(new byte[FRAME_BYTES]);
        return FRAME_BYTES;
    }

    @Implementation
    protected long getSampleTime() {
        return frame * 1000000L;
    }

    @Implementation
    protected int getSampleFlags() {
        return MediaExtractor.SAMPLE_FLAG_SYNC;
    }

    @Implementation
    protected int getSampleTrackIndex() {
        return 0;
    }

    @Implementation
    protected boolean advance() {
        // From frame 5 this moves to 6 and returns false, so the caller stops after six samples.
        return ++frame < SECONDS;
    }

    @Implementation
    protected void release() {
    }
}
