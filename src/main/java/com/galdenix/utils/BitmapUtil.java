/*
 * Converts a Drawable to a Bitmap and writes a Bitmap as a JPEG into the thumbnail folder named in
 * Constants. drawableToBitmap reuses the bitmap a BitmapDrawable already holds and otherwise
 * renders the drawable onto a new canvas. saveBitmap builds the target folder on demand and does
 * not overwrite a file that already exists.
 */
package com.galdenix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <pre>
 *     desc  : utils about bitmap
 * </pre>
 */

public class BitmapUtil {

    private static final String TAG = BitmapUtil.class.getSimpleName();

    private BitmapUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables without an intrinsic size report -1, as a solid color does, so a 1x1 bitmap is
        // created instead, because createBitmap rejects a zero or negative size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // draw paints only inside the drawable's bounds, so they are set to cover the whole bitmap
        // first; this also changes the bounds on the caller's drawable.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static File saveBitmap(Bitmap bitmap, String name) {
        String path = Constants.LENS_THUMB_PATH;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File bitmapFile = new File(path, name);
        // A file that already has this name is returned untouched, so saving again under the same
        // name keeps the old image.
        if (!bitmapFile.exists()) {
            FileOutputStream outputStream = null;
            try {
                // Opening the stream creates the file, so a null bitmap leaves an empty file under
                // this name.
                outputStream = new FileOutputStream(bitmapFile);
                if (bitmap != null) {
                    // Always JPEG at quality 90, whatever extension the name carries, and JPEG
                    // keeps no transparency.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                        outputStream.flush();
                        outputStream.close();
                    }
                }
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            } finally {
                try {
                    if (null != outputStream) {
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        // The File is returned whether or not writing succeeded, because errors are only printed.
        return bitmapFile;
    }

}
