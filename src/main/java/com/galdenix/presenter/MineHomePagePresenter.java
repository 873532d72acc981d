/*
 * Fetches the user record for the attached view's id and passes the UserInfo, or the failure, to
 * the home page view.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.UserInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.IMineHomePageView;

/**
 * 我的首页
 */
public class MineHomePagePresenter extends BasePresenter<IMineHomePageView> {

    private static final String TAG = MineHomePagePresenter.class.getSimpleName();
    /**
     * Static, so each constructor call replaces the model that all instances share.
     */
    private static RecordModel model;

    public MineHomePagePresenter() {
        model = new AppModel();
    }

    public void loadPersonal() {
        // mView must be attached, since its id is read before the request is made.
        model.loadById(mView.id(), new ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                // The callbacks skip the view when none is attached; the success data must be a
                // UserInfo.
                if (mView != null) mView.personal((UserInfo) data);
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
}
