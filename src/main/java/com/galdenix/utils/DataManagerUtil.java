/*
 * Measures and clears this app's internal and external cache folders. getTotalCacheSize sums file
 * lengths with the recursive getFolderSize and turns the byte count into text with getFormatSize.
 * clearAllCache removes both folders through the recursive deleteDir. The external cache is
 * touched only when external storage is mounted.
 */
package com.galdenix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * <pre>
 *     desc  : utils of data
 * </pre>
 */
public class DataManagerUtil {

    private DataManagerUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** * 清除本应用的内部缓存和外部缓存 * * @param context */
    public static void clearAllCache(Context context) {
        // deleteDir removes the cache folder itself, not just its contents, and its boolean result
        // is ignored here.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first: children are deleted before their parent because File.delete fails on a
     * non-empty folder, and the first child that fails stops the walk with false, leaving later
     * entries in place. A plain file is simply deleted, and null gives false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 获取文件夹中文件的大小
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles gives null for a plain file or an unreadable folder; the resulting
            // NullPointerException is caught, so that call returns 0 and a parent folder keeps
            // summing its other entries.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 处理文件大小格式
     * @param fileS
     * @return
     */
    public static String getFormatSize(double fileS) {
        String fileSizeString = "";
        double tempFileS = 0.00;
        // Divides by 1024 once per unit and uses the first unit where the next division drops
        // below 1. For example, 1536 bytes gives 1.5, then about 0.0015, so the text is 1536/1024
        // rounded half-up to two places: 1.50K. Anything under 1024 bytes prints 0K.
        tempFileS = fileS / 1024;
        if (tempFileS < 1) {
            fileSizeString = "0K";
        } else {
            tempFileS = tempFileS / 1024;
            if (tempFileS < 1) {
                fileSizeString = new BigDecimal(Double.toString(fileS / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else {
                tempFileS = tempFileS / 1024;
                if (tempFileS < 1) {
                    fileSizeString = new BigDecimal(Double.toString(fileS / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else {
                    tempFileS = tempFileS / 1024;
                    if (tempFileS < 1) {
                        fileSizeString = new BigDecimal(Double.toString(fileS / 1024 / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        // Every size from 1024 GB upward lands here as TB, and this branch builds
                        // the BigDecimal from the double directly rather than from its decimal
                        // string.
                        fileSizeString = new BigDecimal(fileS / 1024d / 1024d / 1024d / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }

    /**
     * 获取缓存文件的大小
     * @param context
     * @return
     */
    public static String getTotalCacheSize(Context context) {
        // The long byte total widens to double when it is passed to getFormatSize.
        long cacheSize = DataManagerUtil.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += DataManagerUtil.getFolderSize(context.getExternalCacheDir());
        }
        return DataManagerUtil.getFormatSize(cacheSize);
    }

}
