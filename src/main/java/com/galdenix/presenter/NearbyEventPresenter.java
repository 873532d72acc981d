/*
 * Fetches events near the view's reported coordinates and forwards the list to megaEvent. Failures
 * and timeouts are routed to the view's onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.view.ivew.INearbyEventView;

import java.util.List;

/**
 * @describe: 附近活动
 */
public class NearbyEventPresenter extends BasePresenter<INearbyEventView> {

    private static ActivityModel eventDataSource = null;

    public NearbyEventPresenter() {
        eventDataSource = new ActivityModelImpl();
    }

    public void loadNearbyEvents() {
        // Latitude and longitude are read from the view at call time, so a position must already
        // be available. The request goes through a static ActivityModel that is replaced on every
        // construction.
        eventDataSource.loadNearbyApps(mView.latitude(), mView.longitude(), new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                if (mView != null) {
                    mView.onFailed(msg);
                }
            }

            @Override
            public void onSucceed(Object entity) {
                if (mView != null) {
                    // The payload is cast to List; any other type throws before reaching the view.
                    mView.megaEvent((List) entity);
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
