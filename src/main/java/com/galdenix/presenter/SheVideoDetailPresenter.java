/*
 * Presenter behind the playback detail screen for another user's work. It loads comments, posts a
 * comment, loads related works and sends a praise. Comments and posting go through the static
 * WorkModel; related works and praise go through the static RemoteDataSource. Both sources are
 * recreated by each constructor and shared by all instances. Each action reads its inputs from the
 * view at call time and runs one callback-based request. Success goes to a matching view method,
 * while failures and timeouts end in onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.ShareBiz;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.model.WorkModel;
import com.galdenix.view.ivew.ISheVideoDetailView;

import java.util.List;

/**
 * @describe: 他人作品视频播放详情
 */
public class SheVideoDetailPresenter extends BasePresenter<ISheVideoDetailView> {

    private static WorkModel workDataSource = null;

    private static RemoteDataSource workEditSource = null;

    private final static String TAG = MineVideoDetailPresenter.class.getSimpleName();

    public SheVideoDetailPresenter() {
        workDataSource = new ShareBiz();
        workEditSource = new WorkEditSourceImpl();
    }

    public void loadComments() {
        // Comments are requested through searchItems by work. Success must be a List.
        workDataSource.searchItems(mView.work(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.commentsListSuccess((List) entity);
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

    public void sendComment() {
        // Posting here uses submitFeedback with id, work and content only, unlike the own-work
        // screen's submitRating. Success carries no data, and this presenter does not reload
        // comments afterwards, so call loadComments to refresh the list.
        workDataSource.submitFeedback(mView.id(), mView.work(), mView.content(), new ResultCallback() {

            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.commentsSuccess();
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

    public void loadRelativeWorks() {
        // Related works are looked up by the view's city and district, not by the current work, so
        // works in the same area get the same list.
        workEditSource.loadByPair(mView.city(), mView.district(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.relativeWorksListSuccess((List) entity);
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

    public void praise() {
        // Uses the same updateItem call, with work then id, as the own-work detail presenter, so
        // both screens share one praise request.
        workEditSource.updateItem(mView.work(), mView.id(), new ResultCallback() {

            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.praiseSuccess();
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
