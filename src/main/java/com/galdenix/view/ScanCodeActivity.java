/*
 * Runs a QR scanning screen and routes each decoded text by which key it contains. The camera
 * opens in onStart and closes in onStop, while initView and onResume show the scan frame and start
 * spotting. Decoded text arrives through the QRCodeView.Delegate callback onScanQRCodeSuccess.
 * Text with "uname" is stored in ShareData and opens MiaActivity, text with "cardno" is handed
 * back to the caller, and text with "jqid" is parsed as JSON for TravelActivity. Any other text
 * shows a toast and restarts spotting.
 */
package com.galdenix.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.Constants;
import com.galdenix.utils.ShareData;
import com.galdenix.utils.ToastUtil;

import org.json.JSONObject;

public class ScanCodeActivity extends SimpleActivity implements QRCodeView.Delegate {

    private static final String TAG = ScanCodeActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance. initData sets it from the intent extra (default
     * -1), and a successful scan overwrites it with 10000.
     */
    private static int SCAN_CODE = -1;

    @BindView(R.id.zxing_view)
    QRCodeView qrCodeView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int initContentView() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            SCAN_CODE = getIntent().getIntExtra("BUNDLE_SCAN_CODE", -1);
        }
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.title_scan_code);
        qrCodeView.setDelegate(this);
        qrCodeView.startSpot();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner before the activity's own teardown runs.
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e(TAG, "onScanQRCodeSuccess:" + result);
        SCAN_CODE = 10000;
        // The checks run in this order, so text containing both "uname" and "cardno" takes this
        // first branch.
        if (result.contains("uname")) {
            Constants.IS_LOADING = false;
            Bundle bundle = new Bundle();
            ShareData data = new ShareData(getApplication());
            data.putValue("BUNDLE_SCAN_DOCTOR", result);
            bundle.putString("BUNDLE_SCAN_RESULT", result);
            startActivity(MiaActivity.class, bundle);
            finish();
        } else if (result.contains("cardno")) {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_SCAN_RESULT", result);
            // The result code is the 10000 set above, so the caller must compare against that
            // value rather than against RESULT_OK.
            setResult(SCAN_CODE, intent);
            finish();
        } else if (result.contains("jqid")) {
            toJr(result);
        } else {
            ToastUtil.showShortToast(ScanCodeActivity.this, "处理失败，请重新扫描！");
            // Shows the frame again and resumes spotting so the user can rescan without leaving
            // the screen.
            qrCodeView.showScanRect();
            qrCodeView.startSpot();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        qrCodeView.startCamera();
    }

    @Override
    protected void onStop() {
        qrCodeView.stopCamera();
        super.onStop();
    }

    /**
     * Reads the "jqid" string from the scanned JSON and opens TravelActivity with it. Malformed
     * JSON or a missing key is caught and only printed, so this activity simply stays open.
     */
    private void toJr(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String id = jsonObject.getString("jqid");
            TravelActivity.show(this, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
