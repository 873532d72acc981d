/*
 * Singleton helper that runs social sharing and a phone-code login dialog from one shared
 * instance. doShare or initShare_ stores the title, summary, target URL and image, loads a
 * thumbnail through Glide, and creates the WeChat and QQ API objects when those apps are
 * installed; doShare also opens the share popup. A tap in the popup goes through itemsOnClick to
 * shareWEChat, which runs on a background AsyncTask after the scene field is set, or to shareqq.
 * initLoginDialog builds the dialog and its countdown, and show displays it; login success and
 * baiduText both report through the same callBack. All state sits in instance fields that each new
 * call overwrites.
 */
package com.galdenix.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.galdenix.R;
import com.galdenix.callback.ResultCallback;
import com.galdenix.presenter.LoginPresenter;
import com.galdenix.bean.UserInfo;
import com.galdenix.model.AppModel;
import com.galdenix.utils.statusBarCompat.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;

import org.json.JSONObject;

public class ShareCommon {
    /**
     * Created in doShare or initShare_ only when the QQ app is installed; shareqq uses it without
     * a null check, and itemsOnClick calls shareqq only after the same install check.
     */
    Tencent tencent;

    static ShareCommon shareCommon;

    private ShareCommon() {
    }

    /**
     * Lazy creation is guarded by synchronized, so concurrent first calls get the same object;
     * every caller then shares the fields below, and one screen's share data replaces another's.
     */
    public static synchronized ShareCommon getInstance() {
        if (shareCommon == null) {
            shareCommon = new ShareCommon();
        }
        return shareCommon;
    }

    /**
     * Set by casting the context in initShare, doShare and initShare_; click builds its popup from
     * it, so one of those must run first.
     */
    Activity activity;
    /**
     * Kept in a field rather than passed, because AsyShare reads it inside doInBackground;
     * itemsOnClick sets it just before each execute.
     */
    private static int scene = 0;//0=好友，1=朋友圈,

    /**
     * Created and registered in doShare or initShare_ only when WeChat is installed; shareWEChat
     * calls sendReq on it without a null check.
     */
    private IWXAPI api;
    /**
     * Replaced each time click or doShare opens the popup; itemsOnClick dismisses it before acting
     * on the tapped item.
     */
    SharePopupWindow menuWindow;
    Context mcontext;

    /**
     * Each share item first checks the target app with StringUtil.isInstalled and shows a centered
     * short toast if it is missing, so the API objects are only touched when the app was found.
     * The two WeChat items differ only in scene, and their send runs in AsyShare off the UI
     * thread, while the QQ share runs directly on the UI thread.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.re_share_2:
                    if (StringUtil.isInstalled(mcontext, package_weixin)) {
                        scene = 0;
                        new AsyShare().execute("");
                    } else {
                        Toast toast = Toast.makeText(mcontext, "未安装微信", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 10);
                        toast.show();
                    }


                    break;
                case R.id.re_share_3:
                    if (StringUtil.isInstalled(mcontext, package_weixin)) {
                        scene = 1;
                        new AsyShare().execute("");
                    } else {
                        Toast toast = Toast.makeText(mcontext, "未安装微信", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 10);
                        toast.show();
                    }
                    break;
                case R.id.re_share_4:
                    if (StringUtil.isInstalled(mcontext, package_qq)) {
                        shareqq();
                    } else {
                        Toast toast = Toast.makeText(mcontext, "未安装QQ", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 10);
                        toast.show();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Runs shareWEChat on the AsyncTask worker thread; any exception is only logged, the result is
     * always null, and nothing is shown to the user.
     */
    class AsyShare extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                shareWEChat(scene);
            } catch (Exception e) {
                Logi.e(e);
            }
            return null;
        }

    }


    /**
     * Read by doShare and initShare_ for both createWXAPI and registerApp.
     */
    public static String APP_ID_WX = "YOUR_WX_APP_ID";
    public static String APP_ID_KEY = "YOUR_WX_APP_ID";

    /**
     * Held in a field because baiduText's nested callbacks read it only after the token request
     * has returned.
     */
    String content = "";

    String mPhoneNum = "";//电话号码

    /**
     * Built by initLoginDialog; setOutCancel tolerates null but show does not, so initLoginDialog
     * must run before show.
     */
    private NiceDialog mDialogLogin;

    private LoginPresenter mLoginPresenter;

    String mCode = "";
    /**
     * Thirty-second countdown with one-second ticks, recreated on each initLoginDialog.
     */
    private CountDownTime mTimer;

    /**
     * Assigned inside convertView; the timer callbacks write to it, and the timer is only started
     * from this button's own click, so it exists by then.
     */
    TextView mBtnAcquireCode;

    public void setOutCancel(boolean flag) {
        if (mDialogLogin != null)
            mDialogLogin.setOutCancel(flag);
    }

    // 获取验证码按钮的倒计时
    private class CountDownTime extends CountDownTimer {

        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the thirty seconds run out, the button becomes clickable and unselected again
            // and gets back its original label.
            mBtnAcquireCode.setClickable(true);
            mBtnAcquireCode.setSelected(false);
            mBtnAcquireCode.setText(R.string.acquire_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the button disabled and selected while the countdown runs; the label shows
            // whole seconds, e.g. 29500 ms left gives 29 followed by the again_acquire_code text.
            mBtnAcquireCode.setClickable(false);
            mBtnAcquireCode.setSelected(true);
            mBtnAcquireCode.setText(millisUntilFinished / 1000 + mcontext.getResources().getString(R.string.again_acquire_code));
        }
    }

    /**
     * Start time set by initShare, doShare and initShare_; the Glide callbacks log the
     * milliseconds elapsed since then.
     */
    long ll = 0;
    String show = "";
    String imgurl = "";
    String author = "";

    /**
     * Content length of the last getHttpBitmap connection, reset to 0 on each call;
     * HttpURLConnection reports -1 when the length is unknown. The thumbnail log lines print it.
     */
    long len_img = 0;

    /**
     * Downloads and decodes an image in one blocking call, so it must run off the UI thread; any
     * failure is logged and yields null. The connection is disconnected only when a stream was
     * obtained.
     */
    private Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        len_img = 0;
        try {
            myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.connect();
            is = conn.getInputStream();
            len_img = conn.getContentLength();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            Logi.e(e);
        }
        if (is != null) {
            try {
                is.close();
                conn.disconnect();
            } catch (IOException e) {
                Logi.e(e);
            }
        }
        return bitmap;
    }

    /**
     * Records only the start time and the context; the context must be an Activity or the cast
     * throws ClassCastException.
     */
    public void initShare(String vid, Context _mcontext) {
        ll = System.currentTimeMillis();
        this.mcontext = _mcontext;
        activity = (Activity) this.mcontext;
    }

    /**
     * Set once a code request is sent and cleared by any of its three callbacks, so the click
     * handler ignores taps while that request is pending.
     */
    boolean issend = false;

    /**
     * Each call resets issend and builds a new timer, presenter and dialog; the layout views are
     * only reached inside convertView, where both button listeners are attached.
     */
    public void initLoginDialog(Context _mcontext) {
        issend = false;
        mTimer = new CountDownTime(30000, 1000);
        this.mcontext = _mcontext;
        mLoginPresenter = new LoginPresenter();

        mDialogLogin = NiceDialog.init().setLayoutId(R.layout.dialog_login).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final EditText editPhone = (EditText) holder.getView(R.id.edit_phone);//电话号码
                final EditText editPassword = (EditText) holder.getView(R.id.edit_password);//验证码
                mBtnAcquireCode = (TextView) holder.getView(R.id.btn_acquire_code);
                mBtnAcquireCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (issend) return;
                        mPhoneNum = editPhone.getText().toString().trim();
                        if (!phoneEditInput(mPhoneNum))
                            return;
                        // The countdown starts before the request is sent, so the button is
                        // disabled from the first tick; on failure only a toast appears and the
                        // countdown keeps running.
                        mTimer.start();

                        new AppModel().loadByKeyword(mPhoneNum, new ResultCallback() {
                            @Override
                            public void onSucceed(Object result) {
                                issend = false;
                            }

                            @Override
                            public void onFailed(String message) {
                                issend = false;
                                ToastUtil.showShortToast(mcontext, "请求失败...");
                            }

                            @Override
                            public void onTimeOut(int timeOut) {
                                issend = false;
                            }
                        });
                        issend = true;
                    }
                });
                holder.getView(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPhoneNum = editPhone.getText().toString().trim();
                        mCode = editPassword.getText().toString().trim();
                        // The phone is checked before the code, so only the first failing field
                        // shows its toast.
                        if (!phoneEditInput(mPhoneNum)) {
                            return;
                        }
                        if (!codeEditInput(mCode)) {
                            return;
                        }
                        // The dialog closes before the login request, so after a failed login only
                        // a toast remains and the dialog has to be shown again to retry.
                        dialog.dismiss();
                        new AppModel().loadBySearch(mPhoneNum, mCode, new ResultCallback() {
                            @Override
                            public void onSucceed(Object result) {
                                //登录成功后，附加操作，如修改昵称。
                                if (mDialogLogin.getShowsDialog())
                                    mDialogLogin.dismiss();
                                // The login flag and user id are saved before setLogin runs, so
                                // they stay saved even if setLogin's follow-up request fails.
                                SharedPreferencesUtil.setParam(mcontext, "SHARE_IS_LOGIN", true);
                                UserInfo userInfo = (UserInfo) result;
                                SharedPreferencesUtil.setParam(mcontext, "SHARE_USER_ID", userInfo.getId());
                                setLogin(userInfo);
                                // Callers receive the literal string onSucceed; a failed login
                                // never reaches callBack.
                                if (callBack != null) {
                                    callBack.call("onSucceed");
                                }
                            }

                            @Override
                            public void onFailed(String message) {
                                ToastUtil.showShortToast(mcontext, "请求失败...");
                            }

                            @Override
                            public void onTimeOut(int timeOut) {
                            }
                        });
                    }
                });
            }

        });
        mDialogLogin.setOutCancel(true);
        mDialogLogin.setDimAmount(0.5f);
        mDialogLogin.setAnimStyle(R.style.DialogAlphaAnimation);
    }

    /**
     * Builds a default name from the last four characters of mPhoneNum, e.g. 13800001234 gives
     * 用户1234, and submits it only when the server returned no username. substring throws for a
     * number shorter than four characters; in the login flow mPhoneNum has already passed
     * phoneEditInput.
     */
    public void setLogin(UserInfo userInfo) {
        String UserName = "用户" + mPhoneNum.substring(mPhoneNum.length() - 4, mPhoneNum.length());
        if (TextUtils.isEmpty(userInfo.getUsername())) {
            new AppModel().submitEntry(userInfo.getId(), UserName, "", "", null, null, new ResultCallback() {
                @Override
                public void onSucceed(Object result) {
                    Logi.i("modify..." + result);
                }

                @Override
                public void onFailed(String message) {
                }

                @Override
                public void onTimeOut(int timeOut) {
                }
            });
        }
    }

    /**
     * Needs initLoginDialog first, since mDialogLogin is null until then.
     */
    public void show(FragmentManager manager) {
        mDialogLogin.show(manager);
    }

    /**
     * True only for a non-empty number that StringUtilOld.isMobileNum accepts; otherwise the empty
     * or malformed toast is shown and the result is false. Callers pass trimmed text, so input
     * made only of spaces counts as empty.
     */
    private boolean phoneEditInput(String phoneNum) {
        boolean result = false;
        if (phoneNum == null || phoneNum.isEmpty()) {
            ToastUtil.showShortToast(mcontext, R.string.phone_is_empty);
        } else {
            if (StringUtilOld.isMobileNum(phoneNum)) {
                result = true;
            } else {
                ToastUtil.showShortToast(mcontext, R.string.phone_is_error);
            }
        }
        return result;
    }

    /**
     * Accepts any code of exactly four characters without checking which characters they are, so
     * abcd passes, while 123 or 12345 show the error toast.
     */
    private boolean codeEditInput(String code) {
        boolean result = false;
        if (code == null || code.isEmpty()) {
            ToastUtil.showShortToast(mcontext, R.string.code_is_empty);
        } else {
            if (code.length() == 4) {
                result = true;
            } else {
                ToastUtil.showShortToast(mcontext, R.string.code_is_error);
            }
        }
        return result;
    }

    /**
     * Two requests: first an access token, then the text is sent to the spam endpoint. callBack
     * gets "true" only when result.spam is "0", and "" on a network error or any other spam value.
     * Empty text sends nothing and never calls back, and a JSON parse error is printed and also
     * gets "". callBack is used without a null check, so set it before calling.
     */
    public void baiduText(String text) {
        content = text;
        if (!TextUtils.isEmpty(content)) {
            //access_token 获取
            OkHttpUtils.get().url(com.galdenix.base.Constants.HTTP_AIP + "oauth/2.0/token?grant_type=client_credentials&client_id=" + "YOUR_CLIENT_ID" + "&client_secret=" + "YOUR_CLIENT_SECRET" + "&")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.call("");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        Logi.i("baidu: token response received");
                        JSONObject json = new JSONObject(response);
                        String token = json.getString("access_token");
                        // The token from the first response is posted as a form field together
                        // with content, whose value is read from the field at this moment.
                        OkHttpUtils.post().addParams("access_token", token).addParams("content", content)
                                .url(com.galdenix.base.Constants.HTTP_AIP + "rest/2.0/antispam/v2/spam").build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                callBack.call("");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    Logi.i("baidu---:" + response);
                                    JSONObject json = new JSONObject(response);
                                    // result holds a nested JSON object, so it is read as a string
                                    // and parsed again before spam is read from it.
                                    String temp = json.getString("result");
                                    JSONObject json2 = new JSONObject(temp);
                                    String spam = json2.getString("spam");
                                    // getString also turns a numeric 0 into the string 0, so both
                                    // forms count as allowed.
                                    if ("0".equals(spam)) {
                                        callBack.call("true");//允许
                                    } else {
                                        callBack.call("");//直接失败
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callBack.call("");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.call("");
                    }
                }
            });
        }
    }

    /**
     * Shared by the login success path, which checks it for null, and baiduText, which does not.
     */
    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sets mcontext only when none is stored, but builds the popup from activity, which only
     * initShare, doShare or initShare_ set; any exception is printed and no popup appears.
     */
    public void click(Context context, int viewId) {
        try {
            if (this.mcontext == null) {
                this.mcontext = context;
            }
            menuWindow = new SharePopupWindow(activity, itemsOnClick);
            menuWindow.showAtLocation((View) activity.findViewById(viewId),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the share fields and shows the popup over the decor view at once, while the thumbnail
     * loads asynchronously. Until Glide delivers the bitmap, weichatBitmap still holds the result
     * of the previous load, or null.
     */
    public void doShare(String img_thumb, String title, String summary, String url, String vid, Context context) {
        ll = System.currentTimeMillis();
        this.mcontext = context;
        activity = (Activity) this.mcontext;
        this.title = title;
        this.summary = summary;
        this.targeturl = url;
        this.img = img_thumb;

        try {
            menuWindow = new SharePopupWindow((Activity) mcontext, itemsOnClick);
            menuWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Glide.with(this.mcontext.getApplicationContext())
                    .load(img_thumb)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            thumbnailsBitmap = resource;
                            // PNG images are center-cropped to 80x80 and others to 120x120; the
                            // extension is taken from img, the original URL string.
                            if (img.toLowerCase().endsWith(".png")) {
                                weichatBitmap = ThumbnailUtils.extractThumbnail(
                                        thumbnailsBitmap, 80, 80);
                            } else {
                                weichatBitmap = ThumbnailUtils.extractThumbnail(
                                        thumbnailsBitmap, 120, 120);
                            }
                            Logi.i("" + (System.currentTimeMillis() - ll) + "ms img sucess .target length:" + len_img + "  ThumbnailUtils.weichatBitmap.w:" + weichatBitmap.getWidth());
                        }
                    });
            // The API objects are created later in this same UI-thread call than the popup, so
            // they exist before any popup tap can be handled.
            if (StringUtil.isInstalled(mcontext, package_qq)) {
                tencent = Tencent.createInstance(APP_ID_QQ, this.mcontext);
            }
            if (StringUtil.isInstalled(mcontext, package_weixin)) {
                api = WXAPIFactory.createWXAPI(this.mcontext, APP_ID_WX, false);
                api.registerApp(APP_ID_WX);
            }
        } catch (Exception e) {
            Logi.e(e);
        }
    }

    /**
     * Switches WeChat to a video message and makes both share paths finish the activity after
     * sending; the singleton keeps it set across shares until setVideo changes it.
     */
    boolean isVideo = false;

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Cropped thumbnail written by the Glide callbacks and read by shareWEChat on the AsyShare
     * worker thread.
     */
    Bitmap weichatBitmap;

    ProgressBar progressbar;
    TextView web_browser_title;
    byte[] imgByte = null;

    /**
     * Fetches the share details for vid on a new thread with LoadDataFromServer.doget, fills
     * summary, title, img and targeturl from the JSON, then switches to the UI thread to start the
     * Glide load. The API objects are created at once on the calling thread, so a share made
     * before the fetch finishes uses the field defaults or the previous values.
     */
    public void initShare_(final String vid, Context _mcontext) {
        ll = System.currentTimeMillis();
        this.mcontext = _mcontext;
        activity = (Activity) this.mcontext;
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        thumbnailsBitmap = null;
                        String data = LoadDataFromServer.doget(vid, mcontext);
                        JSONObject json = new JSONObject(data);
                        summary = json.getString("brief");
                        // The whole JSON text is searched for name, so the word appearing
                        // anywhere, even inside a value, picks the name key; getString then throws
                        // if there is no top-level name key, and the exception ends the fetch with
                        // only a log entry.
                        if ((("" + (json)).contains("name"))) {
                            title = json.getString("name");
                        } else {
                            title = json.getString("title");
                        }
                        img = json.getString("thumbnails");
                        targeturl = json.getString("staticUrl");
                        // The Glide load is started through runOnUiThread because Glide's into
                        // must be called on the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Glide.with(mcontext.getApplicationContext())
                                        .load(img)
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                thumbnailsBitmap = resource;
                                                if (img.toLowerCase().endsWith(".png")) {
                                                    weichatBitmap = ThumbnailUtils.extractThumbnail(
                                                            thumbnailsBitmap, 80, 80);
                                                } else {
                                                    weichatBitmap = ThumbnailUtils.extractThumbnail(
                                                            thumbnailsBitmap, 120, 120);
                                                }
                                                Logi.i("" + (System.currentTimeMillis() - ll) + "ms img sucess .target length:" + len_img + "  ThumbnailUtils.weichatBitmap.w:" + weichatBitmap.getWidth());
                                            }
                                        });

                            }
                        });


                    } catch (Exception e) {
                        Logi.e(e);
                    }
                }
            }).start();
            Logi.i("--------start.init.....-----");


            if (StringUtil.isInstalled(mcontext, package_weixin)) {
                api = WXAPIFactory.createWXAPI(this.mcontext, APP_ID_WX, false);
                api.registerApp(APP_ID_WX);
            }
            try {
                if (StringUtil.isInstalled(mcontext, package_qq)) {
                    tencent = Tencent.createInstance(APP_ID_QQ, this.mcontext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logi.e(e);
        }
    }


    /**
     * Defaults in use until doShare or initShare_ replaces them; after that the singleton keeps
     * the last values.
     */
    String title = "视频详情";
    String targeturl = "http://share.example/tmp/help.html";
    String summary = "分享最美瞬间";

    String img = "http://share.example/icon/icon_share_logo.png";
    String APP_ID_QQ = "YOUR_QQ_APP_ID";
    int icon_share_logo = R.drawable.icon_share_logo;
    String appName = "示例应用";

    private void shareWEChat(int scene) {
        WXMediaMessage msg = null;
        if (isVideo) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = targeturl;
            msg = new WXMediaMessage(video);//视频消息
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = targeturl;
            msg = new WXMediaMessage(webpage);//网页消息
        }
        msg.title = title;
        msg.description = summary;
        if (weichatBitmap != null)
            msg.thumbData = Util.bmpToByteArray(weichatBitmap, false);

        // 缩略图为空或超过32K时改用默认图标
        if (msg.thumbData == null || msg.thumbData.length > 32768) {
            msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(this.mcontext.getResources(), icon_share_logo), false);
        }

        // 最终统一使用本地图标作为缩略图
        Bitmap temp = BitmapFactory.decodeResource(this.mcontext.getResources(), R.drawable.icon_share_logo);

        msg.thumbData = Util.bmpToByteArray(temp, true);

        temp.recycle();

        Logi.i(" final..wechat " + msg.thumbData.length + " url" + targeturl + "--32k-32768");
        SendMessageToWX.Req req = new SendMessageToWX.Req(); // 创建SendMessageToWX.Req的对象，并将msg填充进去。
        req.transaction = "img" + System.currentTimeMillis(); // 为每次请求都创建一个不同的transaction
        req.message = msg;
        req.scene = scene;// 0=好友，1=朋友圈
        api.sendReq(req);//调用api接口发送数据到微信
        if (isVideo)
            activity.finish();
    }

    String package_weibo = "com.sina.weibo";
    String package_qq = "com.tencent.mobileqq";
    String package_weixin = "com.tencent.mm";

    /**
     * Sends title, image URL, target URL, summary and app name to QQ. The listener ignores
     * completion, error and cancel, so the outcome is never reported; with isVideo set, the
     * activity is finished right after the call without waiting for the result.
     */
    private void shareqq() {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("imageUrl", img);      //分享图片的URL
        params.putString("targetUrl", targeturl);                      //这条分享消息被好友点击后的跳转URL。
        params.putString("summary", summary);                          //分享的消息摘要
        params.putString("appName", appName);
        params.putInt("req_type", 1);  //分享的类型
        params.putInt("cflag", 1);//分享额外选项
        Activity shareActivity = (Activity) mcontext;
        tencent.shareToQQ(shareActivity, params, new IUiListener() {
            public void onComplete(Object response) {
            }

            public void onError(UiError e) {
            }

            public void onCancel() {
            }
        });
        if (isVideo)
            shareActivity.finish();
    }


    /**
     * Full-size bitmap from Glide, kept as the source for weichatBitmap; initShare_ clears it
     * before each fetch.
     */
    Bitmap thumbnailsBitmap = null;
}
