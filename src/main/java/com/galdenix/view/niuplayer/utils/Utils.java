package com.galdenix.view.niuplayer.utils;

import android.graphics.Bitmap;

import com.galdenix.utils.Logi;
import com.pili.pldroid.player.AVOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    /**
     * Options of a video on demand: 10 s to prepare, software decoding.
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        return options;
    }

    /**
     * Writes the bitmap as dir/name.jpg, making dir if needed.
     *
     * @return whether the file was written
     */
    public static boolean savePhotoToSDCard(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".jpg"))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logi.e(e);
            return false;
        }
    }
}
