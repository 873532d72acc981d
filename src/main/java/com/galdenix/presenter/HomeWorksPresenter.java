/*
 * Serves three work lists to IHomeWorksView from one RemoteDataSource: by city, by type and by
 * labels. Each method issues one request and maps success to a view method, with failures and
 * timeouts going to onFailed. The type and label requests share labellingWorksesSuccess, so the
 * view cannot tell from the callback which of the two produced a list.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.view.ivew.IHomeWorksView;

import java.util.List;

public class HomeWorksPresenter extends BasePresenter<IHomeWorksView> {
	private static RemoteDataSource worksModel;
	
	public HomeWorksPresenter() {
		worksModel = new WorkEditSourceImpl();
	}
	
	public void loadLocationWorks() {
		// Requests by the view's city through deleteItem; the list arrives in
		// locationWorksesSuccess.
		worksModel.deleteItem(mView.city(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.locationWorksesSuccess((List)data);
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
	
	public void loadLabelledWorks() {
		// type() is converted to text with String.valueOf before the request is sent.
		worksModel.cancelItem(String.valueOf(mView.type()), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.labellingWorksesSuccess((List)data);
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
	
	public void loadLabelledWorksByLabels() {
		// Passes the view's labels with a fixed second argument of 1. Results go to the same
		// callback as loadLabelledWorks.
		worksModel.loadFiles(mView.labellings(), 1, new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.labellingWorksesSuccess((List)data);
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
