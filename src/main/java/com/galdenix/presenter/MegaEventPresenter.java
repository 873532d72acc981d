/*
 * Lists events for a city and type from an ActivityModel and passes them to IMegaEventView. Errors
 * and timeouts are routed to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.view.ivew.IMegaEventView;

import java.util.List;

public class MegaEventPresenter extends BasePresenter<IMegaEventView> {
	private static ActivityModel eventModel;
	
	public MegaEventPresenter() {
		eventModel = new ActivityModelImpl();
	}
	
	public void loadMegaEvents() {
		// city and type are read when the request is sent. The list is delivered through megaEvent
		// as a raw List.
		eventModel.loadAppsByCity(mView.city(), mView.type(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.megaEvent((List) data);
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
