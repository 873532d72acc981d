/*
 * Presenter behind the detail screen for one of the user's own works. It loads the work's lens
 * list and comments, posts a comment, sends a praise and saves edits to title, remark and access
 * settings. Every action reads its inputs from the attached view at call time and sends one
 * request through either the WorkModel (ShareBiz) or the RemoteDataSource (WorkEditSourceImpl).
 * Success goes to a dedicated view method, while failures and timeouts both end in onFailed. No
 * state is kept between calls, so the actions are independent of each other. Both sources are
 * static and reset by every constructor.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.ShareBiz;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.model.WorkModel;
import com.galdenix.view.ivew.IMineVideoDetailView;

import java.util.List;

public class MineVideoDetailPresenter extends BasePresenter<IMineVideoDetailView> {

    private static WorkModel workDataSource = null;

    private static RemoteDataSource workEditSource = null;

    private final static String TAG = MineVideoDetailPresenter.class.getSimpleName();

    public MineVideoDetailPresenter() {
        workDataSource = new ShareBiz();
        workEditSource = new WorkEditSourceImpl();
    }

    public void loadLensList() {
        // The lens list is requested via updateProfile with the view's id and work. The success
        // payload is cast to List for lensListSuccess, so any other type throws.
        workDataSource.updateProfile(mView.id(), mView.work(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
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

    public void loadComments() {
        // The comment list is requested through searchItems with the work only. Success must carry
        // a List.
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
        // submitRating receives the view's comments value first, then id, work and the typed
        // content. All are read at this moment, so the view must already hold the final text.
        // Success passes no data to the view, only commentsSuccess.
        workDataSource.submitRating(mView.comments(),
                mView.id(), mView.work(), mView.content(), new ResultCallback() {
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

    public void praise() {
        // Praise goes through updateItem with work before id. That is the reverse of the order
        // used by the lens-list request. The success payload is discarded.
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

    public void updateWork() {
        // Title, remark, access and accessPassword are read from the view and sent together in one
        // saveRecord call, so every field is resent even when only one changed.
        workEditSource.saveRecord(mView.work(),
                mView.title(), mView.remark(),
                mView.access(), mView.accessPassword(), new ResultCallback() {
                    @Override
                    public void onFailed(String msg) {
                        if (mView != null) {
                            mView.onFailed(msg);
                        }
                    }

                    @Override
                    public void onSucceed(Object entity) {
                        if (mView != null) {
                            mView.updateSuccess();
                        }
                    }

                    @Override
                    public void onTimeOut(int code) {
                        if (mView != null) {
                            // As with every timeout in this presenter, the code goes to the int
                            // overload of onFailed rather than to a separate view method.
                            mView.onFailed(code);
                        }
                    }
                });
    }
}
