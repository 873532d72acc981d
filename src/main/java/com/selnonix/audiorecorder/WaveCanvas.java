/*
 * start starts the AudioRecord and spawns a thread that loops in record until isRecording goes
 * false, appending samples to the .pcm file and every hundredth sample to inBuf for drawing. stop
 * clears the flag, joins that thread, reads the format before releasing the recorder, wraps the
 * .pcm into the .wav and posts MSG_FINISHED on the main looper. stop releases the AudioRecord, so
 * each start needs a fresh one.
 */
package com.selnonix.audiorecorder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.selnonix.audiorecorder.view.WaveSurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Records from an AudioRecord into path + audioName + ".pcm", draws the live wave on the surface
 * view, and on stop writes path + audioName + ".wav" (16-bit PCM) and tells the callback
 * (message what = MSG_FINISHED).
 */
public class WaveCanvas {

    public static final int MSG_FINISHED = 1;
    /** One drawn point per this many samples. */
    private static final int RATE_X = 100;
    /** Pixels between drawn points. */
    private static final int DIVIDER = 2;

    /**
     * Y of the wave's centre line; it stays 0 until callers set it.
     */
    public int baseLine = 0;
    /**
     * Volatile because start and stop write it on the caller's thread while the record thread
     * polls it.
     */
    public volatile boolean isRecording = false;

    private final ArrayList<Short> inBuf = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private AudioRecord audioRecord;
    private int recBufSize;
    private SurfaceView sfv;
    private String pcmPath;
    private String wavPath;
    private Handler.Callback callback;
    private Thread recordThread;

    public WaveCanvas() {
        mPaint.setColor(Color.rgb(39, 199, 175));
        mPaint.setStrokeWidth(1);
    }

    public void start(AudioRecord audioRecord, int recBufSize, SurfaceView sfv, String audioName, String path,
                      Handler.Callback callback) {
        this.audioRecord = audioRecord;
        this.recBufSize = recBufSize;
        this.sfv = sfv;
        this.callback = callback;
        new File(path).mkdirs();
        // Names are appended straight to path, so path needs a trailing separator for the files to
        // land inside the created directory.
        pcmPath = path + audioName + ".pcm";
        wavPath = path + audioName + ".wav";
        isRecording = true;
        audioRecord.startRecording();
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });
        recordThread.start();
    }

    public void stop() {
        isRecording = false;
        try {
            // Joining ensures the last buffer is written and the .pcm stream closed before
            // writeWav reads its length.
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Read before release, after which the recorder can no longer be queried.
        int sampleRate = audioRecord.getSampleRate();
        int channels = audioRecord.getChannelCount();
        audioRecord.stop();
        audioRecord.release();
        try {
            writeWav(sampleRate, channels);
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(MSG_FINISHED);
    }

    private void record() {
        // recBufSize counts bytes at two per sample, so this holds one recorder buffer of shorts,
        // never fewer than RATE_X.
        short[] buffer = new short[Math.max(recBufSize / 2, RATE_X)];
        ByteBuffer bytes = ByteBuffer.allocate(buffer.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        try {
            OutputStream out = new FileOutputStream(pcmPath);
            try {
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    bytes.clear();
                    // The short view writes through into bytes in little-endian order, the layout
                    // WAV data uses; only read * 2 bytes are written out.
                    bytes.asShortBuffer().put(buffer, 0, read);
                    out.write(bytes.array(), 0, read * 2);
                    // Keeps samples 0, 100, 200 and so on of each read; a 1024-sample read adds 11
                    // points.
                    for (int i = 0; i < read; i += RATE_X) {
                        inBuf.add(buffer[i]);
                    }
                    draw();
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Draws the newest points that fit the width, scrolling from the right. */
    private void draw() {
        int width = sfv.getWidth();
        int max = width / DIVIDER;
        // Drops the oldest points; width 720 with DIVIDER 2 keeps the newest 360.
        while (inBuf.size() > max) {
            inBuf.remove(0);
        }
        Canvas canvas = sfv.getHolder().lockCanvas();
        // lockCanvas gives null while the surface is not ready; the points stay buffered and show
        // on a later frame.
        if (canvas == null) {
            return;
        }
        int line_off = sfv instanceof WaveSurfaceView ? ((WaveSurfaceView) sfv).getLine_off() : 0;
        WaveSurfaceView.drawFrame(canvas, width, sfv.getHeight(), baseLine, line_off);
        // Full 16-bit amplitude reaches from baseLine to line_off; baseLine 200, line_off 40:
        // sample 16384 gives y 80, a bar from 120 to 280.
        float scale = (baseLine - line_off) / 32768f;
        for (int i = 0; i < inBuf.size(); i++) {
            float x = i * DIVIDER;
            float y = inBuf.get(i) * scale;
            canvas.drawLine(x, baseLine - y, x, baseLine + y, mPaint);
        }
        sfv.getHolder().unlockCanvasAndPost(canvas);
    }

    /** 44-byte RIFF header followed by the recorded PCM. */
    private void writeWav(int sampleRate, int channels) throws IOException {
        File pcm = new File(pcmPath);
        long dataSize = pcm.length();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        header.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
        // Format 1 is PCM; byte rate is rate × channels × 2 and block align channels × 2, so 44100
        // Hz mono gives 88200 and 2.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataSize);
        InputStream in = new FileInputStream(pcm);
        OutputStream out = new FileOutputStream(wavPath);
        try {
            out.write(header.array());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
