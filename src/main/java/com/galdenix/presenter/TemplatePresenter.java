/*
 * Loads the template list for the view's id through a static RemoteDataSource and hands it to the
 * view. Errors and timeout codes are forwarded to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.view.ivew.ITemplateView;

import java.util.List;

/**
 * @describe: 模板
 */
public class TemplatePresenter extends BasePresenter<ITemplateView> {

    private static RemoteDataSource workEditSource = null;

    public TemplatePresenter() {
        workEditSource = new WorkEditSourceImpl();
    }

    public void loadTemplates() {
        // A single request keyed by id, with no paging. A detached view throws here before the
        // request starts. The success payload must be a List for templateSuccess.
        workEditSource.loadByKey(mView.id(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    mView.templateSuccess((List) entity);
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
