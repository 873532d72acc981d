package com.selnonix.audiorecorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selnonix.audiorecorder.utils.SoundFile;

/**
 * The waveform of a decoded SoundFile: one vertical line per pixel column from the frame gains,
 * scaled to the tallest frame, between two border lines line_offset / 2 inside the edges.
 */
public class WaveformView extends View {

    private final Paint mWavePaint = new Paint();
    private SoundFile mSoundFile;
    private int line_offset;
    private float mDensity = 1f;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setAntiAlias(false);
        mWavePaint.setColor(Color.rgb(39, 199, 175));
    }

    public void setSoundFile(SoundFile soundFile) {
        mSoundFile = soundFile;
        invalidate();
    }

    /** Scales the line width to the screen density and redraws. */
    public void recomputeHeights(float density) {
        mDensity = density;
        mWavePaint.setStrokeWidth(mDensity);
        invalidate();
    }

    public void setLine_offset(int line_offset) {
        this.line_offset = line_offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        WaveSurfaceView.drawFrame(canvas, width, height, height / 2, line_offset);
        if (mSoundFile == null || mSoundFile.getNumFrames() == 0 || width == 0) {
            return;
        }
        int[] gains = mSoundFile.getFrameGains();
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        float half = height / 2f - line_offset;
        int step = Math.max(1, (int) mDensity);
        for (int x = 0; x < width; x += step) {
            int frame = (int) ((long) x * gains.length / width);
            float h = half * gains[frame] / max;
            canvas.drawLine(x, height / 2f - h, x, height / 2f + h, mWavePaint);
        }
    }
}
