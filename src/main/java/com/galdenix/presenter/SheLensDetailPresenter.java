/*
 * Loads the lens list of another user's work via loadProfile and hands it to the view. Failures
 * and timeouts are reported through onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ShareBiz;
import com.galdenix.model.WorkModel;
import com.galdenix.view.ivew.ISheLensDetailView;

import java.util.List;

/**
 * @describe: 他人的镜头列表
 */
public class SheLensDetailPresenter extends BasePresenter<ISheLensDetailView> {

    private static WorkModel workDataSource = null;

    private final static String TAG = SheLensDetailPresenter.class.getSimpleName();

    public SheLensDetailPresenter() {
        workDataSource = new ShareBiz();
    }

    public void loadLensList() {
        // Only mView.work() identifies the request, whereas the own-work detail presenter also
        // sends an id. The static WorkModel is replaced on every construction.
        workDataSource.loadProfile(mView.work(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    // Cast to List; a null payload passes through unchanged.
                    mView.lensListSuccess((List) entity);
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
