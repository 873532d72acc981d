/*
 * A Glide bitmap transformation that crops the largest centred square from an image and draws it
 * as a circle on an ARGB_8888 bitmap. It reuses a pooled bitmap of that size when the pool has
 * one. getId returns the class name as the identity of this transformation.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Description ：Glide图片加载框架 圆型转换
 */

public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result size comes from the source alone.
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        Bitmap result = null;
        if (source == null) return null;

        // The square's side is the shorter edge: a 200x100 source gives size 100, x 50 and y 0, so
        // the middle 100x100 is kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        //源bitmap（实际用到的）
        Bitmap bitmap = Bitmap.createBitmap(source, x, y, size, size);
        // A free pooled bitmap of exactly this size is reused; otherwise a new one is allocated.
        result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the cropped square, but only the disc drawn below receives its
        // pixels.
        paint.setShader(new BitmapShader(bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = size / 2f; //圆的半径
        // The centre and radius are both half the side, so for size 100 the circle sits at (50,
        // 50) with radius 50 and touches all four edges.
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Every instance has the same class name, so all instances share one identity.
        return getClass().getName();
    }
}
