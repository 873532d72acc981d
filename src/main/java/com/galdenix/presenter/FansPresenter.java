/*
 * Loads a page of fans for the view's id through RecordModel.reject and hands the list to
 * IFansView. Failures and timeouts are forwarded to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.IFansView;

import java.util.List;

public class FansPresenter extends BasePresenter<IFansView> {
	/**
	 * Static, so each new FansPresenter replaces the model seen by all instances.
	 */
	private static RecordModel userModel;
	
	public FansPresenter() {
		userModel = new AppModel();
	}
	
	public void loadFans() {
		// id and page are read once when the request is sent, so showing another page needs
		// another call.
		userModel.reject(mView.id(), mView.page(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.fans((List)data);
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
