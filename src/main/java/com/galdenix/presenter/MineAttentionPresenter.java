/*
 * Loads a page of attention records for the attached view and passes the list, or the failure,
 * back to it.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.IMineHomePageAttentionView;

import java.util.List;

public class MineAttentionPresenter extends BasePresenter<IMineHomePageAttentionView> {

    /**
     * Static, so each new presenter replaces the model that every instance of this class uses.
     */
    private static RecordModel model;

    public MineAttentionPresenter() {
        model = new AppModel();
    }

    public void loadAttentions() {
        // id and page are read from mView at once, so a view must be attached; the callbacks check
        // mView again before answering.
        model.updateStatus(mView.id(), mView.page(), new ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                // The data is cast to a raw List, so the model must return a list here.
                if (mView != null) mView.attentions((List) data);
            }

            @Override
            public void onFailed(String info) {
                if (mView != null) mView.onFailed(info);
            }

            @Override
            public void onTimeOut(int code) {
                // Timeouts reach the view through onFailed with the numeric code.
                if (mView != null) mView.onFailed(code);
            }
        });
    }
}
