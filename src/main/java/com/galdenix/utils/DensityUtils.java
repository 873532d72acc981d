/*
 * Converts between dp and pixels using the system display density, with 160 dpi as the 1:1
 * baseline; for example, 10 dp at 480 dpi is 30 px.
 */
package com.galdenix.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {

    private DensityUtils() {}

    public static float dpToPx(float dp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float px = dp * (dm.densityDpi / 160f);
        return px;
    }

    public static float pxToDp(float px){
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float dp = px / (dm.densityDpi / 160f);
        return dp;
    }

}
