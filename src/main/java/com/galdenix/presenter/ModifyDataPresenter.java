/*
 * Loads the user's profile and submits edits to it. loadPersonalInfo fetches the record by the
 * view's id and hands it to the view cast to UserInfo. modifyData reads name, profile, gender,
 * header and backdrop from the view and submits them together. Both use one static RecordModel,
 * which each construction sets to a new AppModel. Both report failures and timeouts to the view's
 * onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.UserInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.IModifyDataView;

/**
 * @describe: 修改个人资料
 */
public class ModifyDataPresenter extends BasePresenter<IModifyDataView> {

    private static RecordModel userDataSource = null;

    public ModifyDataPresenter() {
        userDataSource = new AppModel();
    }

    public void loadPersonalInfo() {
        // If no view is attached when this runs, mView.id() throws before any request starts. A
        // success payload that is not a UserInfo throws ClassCastException in onSucceed.
        userDataSource.loadById(mView.id(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.personal((UserInfo) entity);
                }
            }

            @Override
            public void onTimeOut(int code) {
                if (mView != null) {
                    mView.onFailed(code);
                }
            }
        });
    }

    public void modifyData() {
        // Every field is read from the view and sent, including ones the user left unchanged. The
        // view must therefore return current values for all of them, not just for the edited ones.
        userDataSource.submitEntry(mView.id(),
                mView.name(), mView.profile(), mView.gender(),
                mView.header(), mView.backdrop(), new ResultCallback() {
                    @Override
                    public void onFailed(String msg) {
                        if (mView != null) {
                            mView.onFailed(msg);
                        }
                    }

                    @Override
                    public void onSucceed(Object entity) {
                        if (mView != null) {
                            mView.onModifySuccess();
                        }
                    }

                    @Override
                    public void onTimeOut(int code) {
                        if (mView != null) {
                            mView.onFailed(code);
                        }
                    }
                });
    }
}
