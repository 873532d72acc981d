package com.galdenix.utils;

import com.galdenix.utils.statusBarCompat.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtilOld {

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static boolean isMobileNum(String mobiles) {
        return StringUtil.isMobile(mobiles);
    }

    /** 2 to 15 Chinese characters (· between the parts of a transliterated name), or Latin letters. */
    public static boolean isName(String name) {
        return name != null && Pattern.matches("^([\\u4e00-\\u9fa5·]{2,15}|[a-zA-Z][a-zA-Z ]{1,29})$", name);
    }

    /** A 15-digit or an 18-character resident ID number; the last character of 18 is its check code. */
    public static boolean isIdCardNum(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (Pattern.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$", idCard)) {
            return true;
        }
        if (!Pattern.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$", idCard)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType).format(date);
    }

    /** Formats a time in milliseconds, e.g. a duration with "mm:ss". */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        return dateToString(new Date(currentTime), formatType);
    }

    public static String formatFileSize(long size) {
        return DataManagerUtil.getFormatSize(size);
    }
}
