/*
 * Accepts file names whose extension, compared in upper case, is one of the listed audio suffixes.
 */
package com.galdenix.utils;

import java.io.File;
import java.io.FilenameFilter;

public class ScanMusicFilenameFilter implements FilenameFilter {

    public static String getSuffix(String filename) {
        int index = filename.lastIndexOf('.');
        if (index != -1) {
            return filename.substring(index + 1).toUpperCase();
        }
        return filename;
    }

    private static final String suffixs = ".MP3.WMA.AAC.M4A";


    @Override
    public boolean accept(File dir, String name) {
        // getSuffix gives "MP3" for "song.mp3", and ".MP3" is found within suffixs, so that name
        // is accepted.
        if (suffixs.contains("." + getSuffix(name))) {
            return true;
        }

        return false;
    }
}
