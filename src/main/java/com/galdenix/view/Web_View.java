/*
 * Shows the page named by the intent extra "url" in a full-screen WebView, with the page title in
 * the toolbar and a progress dialog over the first load. onCreate sets up two clients and the
 * settings, then loads the URL and opens the dialog. The progressDialog and commandURL fields are
 * shared with those clients, which close the dialog and replace a failed page with a retry link.
 * onDestroy stops loading and, unless the URL contains one fixed host string, blanks the page and
 * clears the cache.
 */
package com.galdenix.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.utils.Logi;

public class Web_View extends Activity {
    WebView webview;
    long costtime = 0;
    String commandURL;
    String TAG = "WebViewActivity";
    String content;
    /**
     * Opened at the end of onCreate. It is dismissed by whichever client callback fires first:
     * progress above 80, page finished, or error.
     */
    ProgressDialog progressDialog;
    TextView web_browser_title;

    public void back(View view) {
        onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        costtime = System.currentTimeMillis();
        // The URL is read once here and reused by onDestroy and the error page. A missing extra
        // leaves it null.
        commandURL = getIntent().getStringExtra("url");
        setContentView(R.layout.web_view);
        webview = (WebView) findViewById(R.id.web);
        web_browser_title = (TextView) findViewById(R.id.toolbar_title);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both clients use progressDialog and web_browser_title, so those fields must be set
        // before any callback can fire; loading only starts below.
        webview.setWebViewClient(new commandView());
        webview.setWebChromeClient(new commandChrome());
        WebSettings webSettings = webview.getSettings();
        try {
            if (android.os.Build.VERSION.SDK_INT > 19) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(v);
                }
            });
        } catch (Exception e) {
            Logi.e(e);
        }

        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDomStorageEnabled(true);// WebStorage
        // File access stays on, but the two calls below stop file-URL pages from reading other
        // files or any other origin.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (android.os.Build.VERSION.SDK_INT > 19) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        try {
            if (android.os.Build.VERSION.SDK_INT > 19) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

        } catch (Exception e) {
            Logi.e(e);

        }
        Logi.i("webview " + "" + "url:" + commandURL);
        // The dialog is created after loadUrl. Callbacks run later on this same thread, so
        // progressDialog is already set when they dismiss it.
        webview.loadUrl(commandURL);
        // The last two arguments make the dialog indeterminate and cancelable by the user.
        progressDialog = ProgressDialog.show(Web_View.this, "", "正在努力加载中 ...", true, true);
    }

    @Override
    protected void onDestroy() {
        try {
            // Pages whose URL contains this host string are left showing and keep their cache. Any
            // other page is swapped for about:blank before loading stops. An exception here, such
            // as from a null URL, is only logged so super.onDestroy still runs.
            if (!commandURL.contains("media-site.example")) {
                Logi.i("onDestroy");
                webview.loadUrl("about:blank");

            }
        } catch (Exception e) {
            Logi.e(e);
        }
        try {
            webview.stopLoading();
        } catch (Exception e) {
            Logi.e(e);

        }

        try {
            if (!commandURL.contains("media-site.example")) {
                webview.clearCache(true);
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        super.onDestroy();
    }

    class commandChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
            // The dialog closes before the page is complete. For example, progress 85 dismisses
            // it, while 80 does not.
            if (newProgress > 80) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are cut to their first 10 chars. A 15-char title shows chars 0–9, and a
            // 10-char title shows in full.
            if (title.length() > 10) {
                web_browser_title.setText(title.substring(0, 10));
            } else {
                web_browser_title.setText(title);
            }
        }
    }

    public class commandView extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressDialog.dismiss();


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigated link is loaded in this same WebView, and returning true keeps the
            // WebView from also handling it itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError ( WebView view, int errorCode,
                                      String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            progressDialog.dismiss();

            // The replacement page is one centered grey link reading "network failed, tap to
            // reconnect". Its href is the HTML-encoded commandURL, so quotes in the URL can't end
            // the attribute.
            String data = "<html><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'><meta name='viewport' content='width=640, user-scalable=no, target-densitydpi=device-dpi'>" +
                    "\t<meta charset='UTF-8'><head></head><body  style='text-align: center;'>" +
                    "<div style='    font-size: 1.2em;    margin-top: 7em;    text-align: center;'>" +
                    " <a style='text-decoration: none;color:#ededed' href='" + TextUtils.htmlEncode(commandURL) + "' >" +
                    "网络失败,点击重连....\t\t</div></body></html>";
            // Using commandURL as both base URL and history URL makes the retry link load the
            // original address again.
            webview.loadDataWithBaseURL(commandURL, data, "text/html", "utf-8", commandURL);

        }

    }
}
