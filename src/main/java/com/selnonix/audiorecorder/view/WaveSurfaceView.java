package com.selnonix.audiorecorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface WaveCanvas draws the live recording wave on. Shows its empty frame (the two border
 * lines line_off / 2 inside the top and bottom, and the centre line) when created.
 */
public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private int line_off;

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setLine_off(int line_off) {
        this.line_off = line_off;
    }

    public int getLine_off() {
        return line_off;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        drawFrame(canvas, getWidth(), getHeight(), getHeight() / 2, line_off);
        holder.unlockCanvasAndPost(canvas);
    }

    /** Background, border lines and centre line; shared with WaveCanvas. */
    public static void drawFrame(Canvas canvas, int width, int height, int baseLine, int line_off) {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(39, 199, 175));
        paint.setStrokeWidth(2);
        canvas.drawColor(Color.rgb(36, 36, 46));
        canvas.drawLine(0, line_off / 2, width, line_off / 2, paint);
        canvas.drawLine(0, height - line_off / 2 - 1, width, height - line_off / 2 - 1, paint);
        paint.setColor(Color.rgb(88, 88, 100));
        canvas.drawLine(0, baseLine, width, baseLine, paint);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
