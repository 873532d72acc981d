// Stand-in for BGA QRCode's QRCodeView (cn.bingoogolapple.qrcode.core), a camera scanner. Here a
// plain view: scanned text arrives through onScanResult (what the decoder would call; tests call
// it), which goes to the delegate while spotting, and spotting then stops as after a real decode.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** No camera here. */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpot();
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    /** No scan frame is drawn here. */
    public void showScanRect() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A decoded text; ignored unless spotting. */
    public void onScanResult(String result) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
