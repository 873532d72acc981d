package com.selnonix.videorecorder;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The file a recording is written to, in the app's recordings folder (GaldeNix/recorder_lens on
 * external storage). Without a name set, one is made from the time.
 */
public class VideoFile {

    private static final String DIRECTORY = "GaldeNix" + File.separator + "recorder_lens";
    private String mFilename;

    public void setVideoFile(String fileName) {
        mFilename = fileName;
    }

    public File getFile() {
        if (mFilename == null) {
            mFilename = "video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        }
        File directory = new File(Environment.getExternalStorageDirectory(), DIRECTORY);
        directory.mkdirs();
        return new File(directory, mFilename);
    }

    public String getFullPath() {
        return getFile().getAbsolutePath();
    }
}
