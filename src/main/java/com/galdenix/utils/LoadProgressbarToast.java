/*
 * Provides a dialog that shows a circular progress bar, a line of text or both from an inflated
 * layout. It also has helpers that open separate AlertDialogs for confirm, confirm/cancel and text
 * input. Results flow back through one CallBack field, and each button or timer passes it a string
 * that tells which event occurred. The constructor and showText cast the context to Activity, so
 * it must be one, and setText_runOnUiThread lets background threads update the text on the UI
 * thread.
 */
package com.galdenix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galdenix.R;
import com.galdenix.utils.statusBarCompat.StringUtil;

/**
 * <pre>
 *     desc  : toast
 * </pre>
 */
public class LoadProgressbarToast extends Dialog {


    /**
     * Kept for the Toast fallback and the Activity cast in showText.
     */
    Context context;
    private String toast;
    ProgressBar progressBar;
    TextView text_alert_content;
    /**
     * Latest text given to setText_runOnUiThread; the posted runnable reads this field when it
     * runs, not the value it had at posting time.
     */
    String tmp = "";
    /**
     * Shared by every dialog helper and by showText. It receives "openDialog", "negative", the
     * typed text, or the delay in milliseconds as a string.
     */
    CallBack callBack;


    public LoadProgressbarToast(Context context) {
        super(context, R.style.commontoastDialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        setCancelable(true);
        // Casting the context to Activity throws ClassCastException for any other Context;
        // R.id.parentPanel is looked up in that activity as the inflation root.
        View layout = inflater.inflate(R.layout.view_toast_progressbar_show, (ViewGroup) ((Activity) context)
                .findViewById(R.id.parentPanel));

        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text_alert_content = (TextView) layout.findViewById(R.id.text_alert_content);

        progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
        setContentView(layout);
    }

    /**
     * 隐藏进度条并清空文字
     */
    public void close() {
        // Clears the views but leaves the dialog showing; dismissing it is a separate call.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (text_alert_content != null)
            text_alert_content.setText("");
    }

    /**
     * 展现对话框  确定
     *
     * @param toast
     * @param context
     */
    public void openDialog(String toast, Context context) {

        // The AlertDialog is a new window separate from this dialog. Its confirm button passes
        // "openDialog" to callBack, and exceptions from the callback are logged rather than
        // propagated.
        new AlertDialog.Builder(context).setMessage(toast).
                setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
                        try {
                            if (callBack != null)
                                callBack.call("openDialog");
                        } catch (Exception e) {
                            Logi.e(e);
                        }
                    }

                })
                .show();

    }

    /**
     * 展现对话框  确定取消
     *
     * @param toast
     * @param context
     */
    public void openDialogCancel(String toast, Context context) {

        // Cancel passes "negative" and confirm passes "openDialog", so one callBack can tell the
        // two buttons apart.
        new AlertDialog.Builder(context).setMessage(toast).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (callBack != null)
                                callBack.call("negative");
                        } catch (Exception e) {
                            Logi.e(e);
                        }
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
                        if (callBack != null)
                            try {
                                callBack.call("openDialog");
                            } catch (Exception e) {
                                Logi.e(e);
                            }
                    }

                })
                .show();

    }

    /**
     * 展现带输入框的对话框
     *
     * @param toast
     * @param context
     */
    public void openDialogInput(String toast, Context context) {

        // Confirm hands the entered text to callBack.
        EditText et = new EditText(context);

        // The listener captures the EditText and reads it only at click time, so the callback gets
        // the final typed text.
        new AlertDialog.Builder(context).setMessage(toast).setView(et).
                setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
                        try {
                            if (callBack != null)
                                callBack.call(et.getText().toString());
                        } catch (Exception e) {
                            Logi.e(e);
                        }
                    }

                })
                .show();

    }

    /**
     * Replaces any earlier callback. Because the listeners read the field at click time, the
     * latest callback also receives events from dialogs already open.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setText(String text) {
        if (text_alert_content != null) {
            text_alert_content.setText(text);
        }
    }

    public void setText_runOnUiThread(Activity activity, String text, String one) {
        Logi.i("setText_runOnUiThread>>>" + text);
        // tmp is stored before the null check, so it changes even when no activity is given and
        // nothing is displayed.
        tmp = text;
        if (activity == null) {
            return;
        }

        // If this is called twice before the first runnable runs, both runnables read the second
        // text, because they read the shared tmp field.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The text passes through StringUtil.get2 and then getPercent, and one is
                    // prefixed to the result. Exceptions from either are printed and leave the
                    // view unchanged.
                    String s = StringUtil.getPercent(StringUtil.get2(tmp));
                    setText(one + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as the other overload, but writes to the given TextView instead of this dialog's text
     * view.
     */
    public void setText_runOnUiThread(Activity activity, String text, String one, TextView text_to_show) {
        Logi.i("setText_runOnUiThread>>>" + text);
        tmp = text;
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String s = StringUtil.getPercent(StringUtil.get2(tmp));
                    text_to_show.setText(one + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 不显示圆形进度条
     *
     * @param str
     */
    public void show(String str) {
        // Hides the bar and makes the text visible again.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (text_alert_content != null) {
            text_alert_content.setVisibility(View.VISIBLE);
            text_alert_content.setText(str);
        }
        show();
    }

    /**
     * 显示圆形进度条  隐藏text
     */
    public void showProgressBar() {

        // The text view is only hidden, so earlier text stays set but invisible until
        // show(String), showProgressBar(String) or showText makes it visible again.
        if (text_alert_content != null)
            text_alert_content.setVisibility(View.GONE);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * 显示圆形进度条
     */
    public void showProgressBar(String str) {
        if (text_alert_content != null) {
            text_alert_content.setVisibility(View.VISIBLE);
            text_alert_content.setText(str);
        }
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        show();
    }


    /**
     * 显示 msg，times 毫秒后关闭并回调
     *
     * @param msg
     * @param times
     */
    public void showText(String msg, int times) {
        // If setting the text throws, the message is shown as a Toast instead, and the dialog is
        // neither shown nor closed later.
        try {
            if (text_alert_content != null) {
                text_alert_content.setVisibility(View.VISIBLE);
                text_alert_content.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }

        show();

        // A background thread sleeps for times milliseconds, then on the UI thread dismisses the
        // dialog and calls back with the delay as text, so 2000 gives "2000". An exception such as
        // interruption or a non-Activity context is only logged, leaving the dialog open.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(times);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            if (callBack != null)
                                callBack.call("" + times);
                        }
                    });

                } catch (Exception e) {
                    Logi.e(e);
                }
            }
        });
        thread.start();
    }
}
