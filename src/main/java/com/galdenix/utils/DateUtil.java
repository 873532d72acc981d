/*
 * Formats dates and durations as display text: day or hour offsets from now, the time elapsed
 * since a timestamp as a relative Chinese phrase, the current time, and second counts as clock
 * strings. The static df pattern parses timestamps for changeTime, while the other methods create
 * their own SimpleDateFormat on each call. secToTime relies on unitFormat for zero padding, and
 * its TextView overload wraps the result in a loading or countdown label.
 */
package com.galdenix.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * One formatter shared by every changeTime call; it parses yyyy-MM-dd HH:mm:ss in the default
     * locale and time zone.
     */
    static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * before is added as days, so a negative value moves back in time; for example, -7 gives the
     * date one week ago, and only the yyyy-MM-dd part is returned.
     */
    public static String DateBeforeNow(int before) {
        Calendar earlycalendar = Calendar.getInstance();
        Date date = new Date();
        earlycalendar.setTime(date);
        earlycalendar.add(Calendar.DATE, before);
        date = earlycalendar.getTime();
        String earlystr = DateUtil.DatetoStr(date);
        return earlystr;
    }

    public static String DatetoStr(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Adds hours but formats through DatetoStr, so only the date is kept: -3 at 01:00 gives the
     * previous day's date.
     */
    public static String HourBeforeNow(int before) {
        Calendar earlycalendar = Calendar.getInstance();
        Date date = new Date();
        earlycalendar.setTime(date);
        earlycalendar.add(Calendar.HOUR, before);
        date = earlycalendar.getTime();
        String earlystr = DateUtil.DatetoStr(date);
        return earlystr;
    }

    public static boolean HourBeforeNow(String startTime) {
        // An empty string counts as epoch 0, far in the past, so the result is false, and a
        // non-numeric string throws NumberFormatException. The result is true when less than one
        // hour, 3600000 ms, has passed.
        long millionSeconds= Long.parseLong("".equals(startTime) ? "0" : startTime);
        long intervalTime=(System.currentTimeMillis() -  millionSeconds);
        return intervalTime < 3600000L ;
    }

    //时间轴换算
    public static String changeTime(String startTime) {
        String str = "";
        try {
            if ("".equals(startTime)) {
                return "";
            }
            str = startTime;
            Date d1 = new Date();
            // d1为系统当前时间，startTime为发帖的时间
            Date d2 = df.parse(startTime);

            // 计算时间间隔（毫秒）
            long diffTime = d1.getTime() - d2.getTime();

            // 将毫秒换算为天、时、分和秒
            long diffDays = diffTime / (1000 * 60 * 60 * 24);

            // Each finer unit subtracts the coarser ones, so for a past time hours stay within
            // 0-23 and minutes and seconds within 0-59; for example, 90061000 ms gives 1 day, 1
            // hour, 1 minute and 1 second.
            long diffHours = diffTime / (1000 * 60 * 60) - 24 * diffDays;
            long diffMinutes = diffTime / (1000 * 60) - 24 * 60 * diffDays
                    - diffHours * 60;
            long diffSeconds = diffTime / 1000 - 24 * 60 * 60 * diffDays
                    - diffHours * 60 * 60 - diffMinutes * 60;

            StringBuffer sb = new StringBuffer();
            // Whole days win over hours, and for 11 days or more str keeps the original startTime
            // text, because the appended day count is never copied back into str.
            if (diffDays > 0) {
                sb.append(diffDays + "天");
                if (diffDays < 11) {
                    sb.append("前");
                    str = sb.toString();
                }
            } else if (diffHours > 0) {
                sb.append(diffHours + "小时前");
                str = sb.toString();
            } else if (diffMinutes > 0) {
                sb.append(diffMinutes + "分钟");
                sb.append("前");
                str = sb.toString();
            } else {
                sb.append(diffSeconds + "秒 ");
                sb.append("前");
                str = sb.toString();
            }
        } catch (Exception e) {
            // A parse failure returns the input text unchanged.
            e.printStackTrace();
            str = "" + startTime;
        }
        return str;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentTime() {
        // This pattern puts two spaces between date and time, unlike df.
        return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
    }

    public static String getCurrentTime(String pattern) {
        Date current = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(current);
    }


    /**
     * Under an hour the result is mm:ss, so 75 gives 01:15. From 3600 on it is hh:mm:ss, so 3725
     * gives 01:02:05. 360000 seconds (100 hours) or more is capped at 99:59:59, and zero or less
     * gives 00:00.
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static void secToTime(TextView textView, int time) {
        // Only exactly zero shows the loading text; a negative time goes to the countdown branch
        // and prints 00:00.
        if (time == 0 ) {
            textView.setText("正在加载中...");
        } else {
            textView.setText("直播倒计时 "+secToTime(time));
        }
    }

    public static String unitFormat( int i) {
        String retStr = null;
        // Pads 0-9 to two digits; negatives and values of 10 or more pass through as they are, so
        // 100 stays three digits.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
