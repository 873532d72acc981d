/*
 * Shows, hides and toggles the soft keyboard through the system InputMethodManager, taken either
 * from a passed context or from the App singleton. Every method skips the call when the service
 * lookup returns null.
 */
package com.galdenix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galdenix.App;

/**
 * <pre>
 *     desc  : 软键盘相关工具类
 * </pre>
 */
public class KeyboardUtil {

    private KeyboardUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 隐藏软键盘
     *
     * @param context 上下文
     */
    public static void hideKeyboard(Activity context) {
        View currentFocus = context.getCurrentFocus();
        // With no focused view, a new unattached View stands in, so getWindowToken is called on an
        // object rather than on null.
        if (currentFocus == null)
            currentFocus = new View(context);
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param v    与软件盘绑定的控件
     * @param context 上下文
     */
    public static void hideKeyboard(Context context, View v) {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 动态显示软键盘
     */
    public static void showKeyboard(EditText et) {
        // requestFocus has no effect on a view that is not focusable, so both focus flags are set
        // before asking for focus and then for the keyboard.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();  //获取焦点
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(et, 0);
    }

    /**
     * 切换键盘显示与否状态
     */
    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard: it is hidden if shown and shown if hidden.
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }
}
