/*
 * Collects the fields of a new event from ICreateNearbyView and sends them in one createActivity
 * call. It then reports success, failure or timeout back to the view.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.view.ivew.ICreateNearbyView;

public class CreateNearbyPresenter extends BasePresenter<ICreateNearbyView> {
	private static final String TAG = CreateNearbyPresenter.class.getSimpleName();
	private static ActivityModel eventModel;
	
	public CreateNearbyPresenter() {
		eventModel = new ActivityModelImpl();
	}
	
	public void createEvent() {
		// All seven arguments are read from mView when the call is built, so the view must be
		// non-null here. The order passed is user, thumb, title, describe, begin time, end time,
		// address.
		eventModel.createActivity(mView.user(), mView.eventThumb(), mView.eventTitle(), mView.eventDescribe(), 
				mView.beginTime(), mView.endTime(), mView.address(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object resultBody) {
				// The result body is ignored; only the fact of success is reported.
				if (mView != null) {
					mView.onSuccess();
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
