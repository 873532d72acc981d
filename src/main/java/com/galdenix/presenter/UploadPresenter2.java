/*
 * Sends the view's patient FTP record to the model and binds a user to a doctor, reporting each
 * result back to IMiaView. uploadFtp returns quietly when no view or record is available.
 * bindDoctor reads the user and doctor from the view directly, so it needs an attached view.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.PatientFtpInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.DiagnoseBiz;
import com.galdenix.model.SignInModel;
import com.galdenix.view.ivew.IMiaView;

public class UploadPresenter2 extends BasePresenter<IMiaView> {

    private static final String TAG = UploadPresenter2.class.getSimpleName();
    /**
     * Created once per presenter as a DiagnoseBiz.
     */
    private SignInModel model = null;

    public UploadPresenter2() {
        model = new DiagnoseBiz();
    }

    public void uploadFtp() {
        // Returning early here means no request and no callback at all when no view is attached or
        // the view has no record.
        if (mView == null) return;
        PatientFtpInfo record = mView.ftp();
        if (record == null) return;

        // The record goes to submitSignIn; only success, a failure message or a timeout code comes
        // back.
        model.submitSignIn(record, new ResultCallback() {

            @Override
            public void onSucceed(Object data) {
                // The returned data is ignored; the view is only told that the upload finished.
                if (mView != null) mView.uploadFinish();
            }

            @Override
            public void onFailed(String info) {
                if (mView != null) mView.onFailed(info);
            }

            @Override
            public void onTimeOut(int code) {
                if (mView != null) mView.onFailed(code);
            }
        });
    }

    public void bindDoctor() {
        // user() and doctor() are read at once, so mView must not be null.
        model.addRecord(mView.user(), mView.doctor(), new ResultCallback() {

            @Override
            public void onFailed(String info) {
                if (mView != null) mView.onFailed(info);
            }

            @Override
            public void onSucceed(Object data) {
                // Success passes no data to the view, only the bindingSuccess call.
                if (mView != null) mView.bindingSuccess();
            }

            @Override
            public void onTimeOut(int code) {
                if (mView != null) mView.onFailed(code);
            }
        });
    }
}
