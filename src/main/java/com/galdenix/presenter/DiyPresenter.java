/*
 * Fetches a template list from a RemoteDataSource and hands it to IDiyView. Errors and timeouts
 * are both routed to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.view.ivew.IDiyView;

import java.util.List;

public class DiyPresenter extends BasePresenter<IDiyView> {
	private static RemoteDataSource templateModel;
	
	public DiyPresenter() {
		templateModel = new WorkEditSourceImpl();
	}
	
	public void loadTemplates() {
		// Needs no input from the view, so it reads nothing from mView before the request. Success
		// casts the payload to a raw List.
		templateModel.loadItems(new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.templateSuccess((List)data);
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
