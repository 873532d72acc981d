// Stand-in for Qiniu short video's PLShortVideoComposer (com.qiniu.pili.droid.shortvideo): joins
// the videos one after the other into the destination with MediaExtractor and MediaMuxer (the
// samples are copied, not re-encoded, so the inputs must share their formats). Progress is
// reported on the worker thread, the outcome on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PLShortVideoComposer {

    static final int ERROR_IO = -4;

    public PLShortVideoComposer(Context context) {
    }

    /**
     * The encode setting is ignored. True only means the worker started, and every outcome,
     * failures included, reaches the listener later.
     */
    public boolean composeVideos(final List<String> videos, final String destPath, PLVideoEncodeSetting setting,
                                 final PLVideoSaveListener listener) {
        if (videos == null || videos.isEmpty()) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                compose(videos, destPath, listener);
            }
        }).start();
        return true;
    }

    static void compose(List<String> videos, final String destPath, final PLVideoSaveListener listener) {
        boolean success;
        try {
            concat(videos, destPath, listener);
            success = true;
        } catch (IOException | RuntimeException e) {
            Log.e("PLShortVideoComposer", "compose failed", e);
            // A failed join removes the partial output, and the listener hears only ERROR_IO,
            // whatever went wrong.
            new File(destPath).delete();
            success = false;
        }
        final boolean saved = success;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (saved) {
                    listener.onSaveVideoSuccess(destPath);
                } else {
                    listener.onSaveVideoFailed(ERROR_IO);
                }
            }
        });
    }

    /** The tracks of the first video set the output's; each next video starts where the last ended. */
    private static void concat(List<String> videos, String destPath, PLVideoSaveListener listener) throws IOException {
        MediaMuxer muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        Map<String, Integer> outputTracks = new HashMap<>();
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offsetUs = 0;
        try {
            for (int v = 0; v < videos.size(); v++) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(videos.get(v));
                    int[] tracks = new int[extractor.getTrackCount()];
                    for (int i = 0; i < tracks.length; i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        String kind = mime == null ? "" : mime.substring(0, mime.indexOf('/') + 1);
                        if (v == 0 && (kind.equals("video/") || kind.equals("audio/"))) {
                            outputTracks.put(kind, muxer.addTrack(format));
                        }
                        Integer track = outputTracks.get(kind);
                        tracks[i] = track == null ? -1 : track;
                        if (track != null) {
                            extractor.selectTrack(i);
                        }
                    }
                    if (v == 0) {
                        muxer.start();
                    }
                    long endUs = 0;
                    while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                        info.offset = 0;
                        info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                        info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        endUs = Math.max(endUs, extractor.getSampleTime());
                        int track = tracks[extractor.getSampleTrackIndex()];
                        if (track >= 0) {
                            muxer.writeSampleData(track, buffer, info);
                        }
                        extractor.advance();
                    }
                    offsetUs += endUs + 1;
                } finally {
                    extractor.release();
                }
                // Progress moves only once per finished input, so three inputs give 1/3, 2/3 and
                // then 1.
                listener.onProgressUpdate((v + 1) / (float) videos.size());
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }
}
