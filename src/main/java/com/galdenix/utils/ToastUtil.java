/*
 * Shows toasts from text or a string resource; the two-argument forms pass Toast.LENGTH_SHORT to
 * the three-argument form, which builds and shows the toast, so each call needs a thread with a
 * Looper.
 */
package com.galdenix.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortToast(Context context, String text) {
        showShortToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        showShortToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showShortToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
