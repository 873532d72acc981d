/*
 * Lists a view's personal works and submits chosen works to an event. It uses a RecordModel for
 * the listing and an ActivityModel for the submission. Results reach the view through
 * personalWorks or uploadWorksSuccess, while errors and timeouts both go to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.IChoiceWorksView;

import java.util.List;

public class ChoiceWorksPresenter extends BasePresenter<IChoiceWorksView> {
	private static final String TAG = ChoiceWorksPresenter.class.getSimpleName();
	/**
	 * Static, so it is shared by all instances and reassigned by each constructor; eventModel
	 * below is per instance.
	 */
	private static RecordModel userModel;
	private ActivityModel eventModel;
	
	public ChoiceWorksPresenter() {
		userModel = new AppModel();
		eventModel = new ActivityModelImpl();
	}
	
	public void loadPersonalWorks() {
		// Calls cancel with id and page. The success payload is cast to a raw List without a type
		// check.
		userModel.cancel(mView.id(), mView.page(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.personalWorks((List)data);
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
	
	public void uploadEventWorks() {
		// Takes the event and works from the view. The successful result carries no data that the
		// presenter uses.
		eventModel.saveActivityWork(mView.event(), mView.works(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.uploadWorksSuccess();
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
