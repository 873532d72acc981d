/*
 * Loads one page of recommended works for the view's id and delivers the list back to the view.
 * Errors and timeout codes go to its onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.view.ivew.IRecommendView;

import java.util.List;

/**
 * @describe: 推荐作品
 */
public class RecommendPresenter extends BasePresenter<IRecommendView> {

    private static RemoteDataSource workEditSource = null;

    public RecommendPresenter() {
        workEditSource = new WorkEditSourceImpl();
    }

    public void loadRecommendWorks() {
        // Paging is driven entirely by mView.page(). This presenter keeps no counter, so the view
        // must advance the page between calls to get the next one.
        workEditSource.loadPage(mView.id(), mView.page(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    // Success is cast to List; other payload types throw before
                    // recommendWorksesSuccess is reached.
                    mView.recommendWorksesSuccess((List) entity);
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
