/*
 * Colours the status bar of an activity's window. Each entry point clears the translucent flag so
 * the window draws the bar background itself, then either sets a solid colour or lays the content
 * under the bar. calculateStatusBarColor darkens each RGB channel toward black by alpha/255 and
 * returns an opaque colour.
 */
package com.galdenix.utils.statusBarCompat;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colouring: a colour darkened by alpha (0..255), or a see-through bar. */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusBarColor(statusColor, alpha));
    }

    /** The content draws under a see-through bar; the collapsed toolbar tints it. */
    public static void setStatusBarColorForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
                                                             CollapsingToolbarLayout collapsingToolbarLayout,
                                                             Toolbar toolbar, int statusColor, int alpha) {
        translucentStatusBar(activity, true);
        // The scrim colour shows on the see-through bar once the toolbar collapses.
        collapsingToolbarLayout.setStatusBarScrimColor(calculateStatusBarColor(statusColor, alpha));
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content extends under the bar, and the insets stay fixed as bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0x40000000 is black at 25% opacity, a faint shade when the background is kept.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x40000000);
    }

    private static int calculateStatusBarColor(int color, int alpha) {
        // Colour 0xFF8040 with alpha 64 gives a ≈ 0.749: red 255 → 191, green 128 → 96, blue 64 →
        // 48, so #BF6030; alpha 0 keeps the colour, 255 gives black, and the +0.5 rounds to
        // nearest.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
