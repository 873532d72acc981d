/*
 * Presenter that loads the user's works page by page and deletes works chosen in the view. Each
 * public method reads its inputs from mView and starts one request on one of two data sources. It
 * then forwards success, failure or timeout back to the view through a ResultCallback. Both data
 * sources are static and replaced by every constructor call, so all instances share the pair
 * created last.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.view.ivew.IMineHomePageWorksView;

import java.util.List;

public class MineHomePageWorksPresenter extends BasePresenter<IMineHomePageWorksView> {

    private final static String TAG = MineHomePagePresenter.class.getSimpleName();

    private static RecordModel userDataSource = null;

    private static RemoteDataSource workEditSource = null;

    public MineHomePageWorksPresenter() {
        userDataSource = new AppModel();
        workEditSource = new WorkEditSourceImpl();
    }

    /**
     * 获取个人作品集
     */
    public void loadPersonalWorks() {
        // mView is dereferenced here without a check, so the view must be attached when this is
        // called. The callbacks recheck it and drop the result if the view is gone by the time
        // they run.
        userDataSource.cancel(mView.id(), mView.page(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    // A success payload that is not a List throws ClassCastException here; null
                    // passes through to the view.
                    mView.personalWorks((List) entity);
                }
            }

            @Override
            public void onTimeOut(int code) {
                if (mView != null) {
                    // Timeouts reuse the view's failure path through its int overload of onFailed.
                    mView.onFailed(code);
                }
            }
        });
    }

    public void deleteWorks() {
        // The works to delete come from mView.works(). On success only a completion signal reaches
        // the view, and the payload is ignored.
        workEditSource.submitItem(mView.works(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.deleteWorksSuccess();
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
