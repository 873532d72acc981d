/*
 * Submits an application for the view's user to an event through ActivityModel.saveApplication and
 * reports the outcome to IMegaEventEnrolView.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.view.ivew.IMegaEventEnrolView;

public class MegaEventEnrolPresenter extends BasePresenter<IMegaEventEnrolView> {
	private static ActivityModel eventModel;
	
	public MegaEventEnrolPresenter() {
		eventModel = new ActivityModelImpl();
	}
	
	public void enrolMegaEvent() {
		eventModel.saveApplication(mView.id(), mView.user(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					// The success payload is cast to String and passed on; a non-String payload
					// throws ClassCastException here.
					mView.onEnrolSuccess((String) data);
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
