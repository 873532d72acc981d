/*
 * Loads the attached view's group of activities through an ActivityModel and hands back the group,
 * an error message or a timeout code to the view.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.MegaEventGroup;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.view.ivew.IMineEventGroupView;

public class MineEventGroupPresenter extends BasePresenter<IMineEventGroupView> {

    private static final String TAG = MineEventGroupPresenter.class.getSimpleName();
    /**
     * A model for each presenter instance, created in the constructor.
     */
    private ActivityModel model = null;

    public MineEventGroupPresenter() {
        model = new ActivityModelImpl();
    }

    public void loadEventGroup() {
        // The view's id is converted with String.valueOf for the model; mView must be attached
        // when this is called.
        model.loadMyActivities(String.valueOf(mView.id()), new ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                // The success data must be a MegaEventGroup, or the cast throws.
                if (mView != null) mView.onSuccess((MegaEventGroup) data);
            }

            @Override
            public void onFailed(String info) {
                if (mView != null) mView.onFailed(info);
            }

            @Override
            public void onTimeOut(int code) {
                // A timeout code is reported through the same onFailed name as an error message.
                if (mView != null) mView.onFailed(code);
            }
        });
    }

}
