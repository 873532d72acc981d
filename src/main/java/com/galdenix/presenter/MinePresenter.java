/*
 * Loads the attached view's personal record by id and passes the resulting UserInfo, or the error,
 * back to IMineView.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.UserInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.IMineView;

/**
 * 个人信息
 */
public class MinePresenter extends BasePresenter<IMineView> {

    /**
     * Static, so every instance uses the model created by the latest constructor call.
     */
    private static RecordModel model = null;

    public MinePresenter() {
        model = new AppModel();
    }

    public void loadPersonal() {
        // Requires an attached view for id(); the callbacks check mView again before using it.
        model.loadById(mView.id(), new ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                if (mView != null) mView.personal((UserInfo) data);
            }

            @Override
            public void onFailed(String info) {
                if (mView != null) mView.onFailed(info);
            }

            @Override
            public void onTimeOut(int code) {
                // Timeouts are passed on as the numeric code.
                if (mView != null) mView.onFailed(code);
            }
        });
    }

}
