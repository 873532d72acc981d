/*
 * Wraps Android logging behind the show switch and, for string messages, appends a timestamped
 * copy to a per-day file in the MFLog folder on external storage. Info and string error messages
 * go to logcat, and also to the file when show_write_log is set; exception errors go to logcat
 * only. Each file name is the current day followed by store_log.txt, and delFile removes the file
 * for the day SDCARD_LOG_FILE_SAVE_DAYS days back.
 */
package com.galdenix.utils;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Logi {

    private static final String TAG = Logi.class.getSimpleName();

    //显示日志开关
    public static boolean show = true;
    /**
     * Second switch, checked only by e(String) and i. With show false, nothing is logged or
     * written whatever this holds.
     */
    public static boolean show_write_log = true;

    private static String LOGFILENAME = "store_log.txt";
    /**
     * Formats the date part of file names for delFile; writeLogtoFile builds the same
     * year-month-day form by hand with String.format.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");
    private static File fileDir = null;
    private static File file = null;
    private static Boolean LOG_WRITE_TO_FILE = true;
    // 日志文件保留的天数
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;

    /**
     * Read once when the class loads, so a later change of the storage path is not seen.
     */
    static String LOG_PATH_SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MFLog";

    public static void delFile() {
        String dateString = logfile.format(getDateBefore());
        File temp = new File(LOG_PATH_SDCARD_DIR, dateString + LOGFILENAME);
        if (temp.exists()) {
            temp.delete();
        }
    }

    public static void e(Exception msg) {
        if (show)
            Log.e(TAG, getErrorInfoFromException(msg));
    }

    public static void e(String msg) {
        if (show && msg != null) {
            Log.e(TAG, msg);
            if (show_write_log)
                writeLogtoFile("Print>>>>", msg);
        }
    }

    /**
     * The lenient Calendar normalizes a DATE below 1 into the previous month, so subtracting days
     * across a month start still yields a valid date.
     */
    public static Date getDateBefore() {
        Date myDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(myDate);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - SDCARD_LOG_FILE_SAVE_DAYS);
        return c.getTime();
    }

    private static String getErrorInfoFromException(Exception e) {

        String ret = "write Exception error";
        try {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            // Wraps the full stack trace in CRLF so it starts on its own line in logcat; if
            // printing fails, the fallback text is returned.
            ret = "\r\n" + sw.toString() + "\r\n";
        } catch (Exception e2) {
        }
        return ret;
    }

    private static String getException(Exception e) {
        return getErrorInfoFromException(e);
    }

    /**
     * info日志
     */
    public static void i(String msg) {
        if (show && msg != null) {
            if (show_write_log)
                writeLogtoFile("Print>>>>", msg);
            Log.i(TAG, msg);
        }
    }

    public static void p(Exception p) {
        if (show)
            p.printStackTrace();
    }

    /**
     * log trace
     *
     * @param msg
     */
    public static void writeLogtoFile(String msg, String flag) {
        // The first argument becomes the level and the second the text, with ">>" as the tag. i
        // and e pass "Print>>>>" first, so a line reads like "<date time> Print>>>> >> message".
        writeLogtoFile(msg, ">>", flag);
    }

    /**
     * 写入当天的日志文件，外存未挂载时跳过
     */
    private static void writeLogtoFile(String level, String tag, String text) {
        String status = Environment.getExternalStorageState();
        // Any state other than "mounted" skips file output and only notes the state in logcat.
        if (!status.equals("mounted")) {
            Log.i("LogUtil writeLogtoFile", " SDC status " + status);
        } else {
            Time time = new Time();
            time.set(System.currentTimeMillis());
            final String day = String.format("%d-%02d-%02d",
                    time.year, time.month + 1, time.monthDay);
            String text_date = String.format("%d-%02d-%02d %02d:%02d:%02d",
                    time.year, time.month + 1, time.monthDay,
                    time.hour, time.minute, time.second);
            final String msg = text_date + " "
                    + level + " " + tag + " " + text;
            try {
                fileDir = new File(LOG_PATH_SDCARD_DIR);
                if (!fileDir.exists()) {
                    boolean createSucceed = fileDir.mkdirs();
                }
                file = new File(LOG_PATH_SDCARD_DIR, day + LOGFILENAME);
                if (!file.exists()) {
                    boolean createSucceed = file.createNewFile();
                }
                // The true flag appends to the day's file instead of overwriting it, and the
                // writers are closed after each write.
                FileWriter fw = new FileWriter(file, true);// 追加写入
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(msg);
                bw.newLine();
                bw.close();

                fw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
