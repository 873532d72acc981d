/*
 * Presenter for another user's home page that loads that user's profile, then their works, and
 * sends attention and cancel-attention requests. loadShePersonal is the entry point. Only after
 * its success reaches the view does it call the private loadSheWorks, so works are not requested
 * if the profile request fails, times out or finds the view gone. All four requests read id, login
 * and, for works, page from the view at call time. They share one static RecordModel that each
 * constructor resets to a new AppModel.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.UserInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.ISheHomePageView;

import java.util.List;

public class SheHomePagePresenter extends BasePresenter<ISheHomePageView> {

    private static RecordModel userDataSource = null;

    private final static String TAG = SheHomePagePresenter.class.getSimpleName();

    public SheHomePagePresenter() {
        userDataSource = new AppModel();
    }

    /**
     * Only called from loadShePersonal's success callback, after the profile has been delivered.
     */
    private void loadSheWorks() {
        // The arguments are id, login, then page; the paging state lives in the view.
        userDataSource.deleteScores(mView.id(), mView.login(), mView.page(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.sheWorkses((List) entity);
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

    public void loadShePersonal() {
        userDataSource.loadRanking(mView.id(), mView.login(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.shePersonal((UserInfo) entity);
                    // Chained inside the null check, so a detached view stops the chain. The works
                    // request reads mView again when it starts.
                    loadSheWorks();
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

    public void attention() {
        // Passes login before id to deleteRecord. cancelAttention below sends the same pair in the
        // same order to approve, so the two actions differ only in the data-source method they
        // call.
        userDataSource.deleteRecord(mView.login(), mView.id(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.attentionSuccess();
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

    public void cancelAttention() {
        userDataSource.approve(mView.login(), mView.id(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.cancelAttentionSuccess();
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
