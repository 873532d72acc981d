/*
 * Fetches one event's detail and hands the resulting MegaEvent to IMegaEventDetailView, or the
 * error or timeout to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.MegaEvent;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.view.ivew.IMegaEventDetailView;

public class MegaEventDetailPresenter extends BasePresenter<IMegaEventDetailView> {
	private static final String TAG = MegaEventDetailPresenter.class.getSimpleName();
	private static ActivityModel eventModel;
	
	public MegaEventDetailPresenter() {
		eventModel = new ActivityModelImpl();
	}
	
	public void loadMegaEventDetail() {
		// Passes megaEventID first, then id. Success data is cast to MegaEvent, which throws if
		// the model delivers another type.
		eventModel.loadActivityDetail(mView.megaEventID(), mView.id(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.megaEventDetail((MegaEvent)data);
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
