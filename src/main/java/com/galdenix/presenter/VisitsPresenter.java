/*
 * Loads one page of visit records from a SignInModel, using the view's operational value, page and
 * page size. It passes the list to IVisitsView, or failures and timeouts to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.DiagnoseBiz;
import com.galdenix.model.SignInModel;
import com.galdenix.view.ivew.IVisitsView;

import java.util.List;

public class VisitsPresenter extends BasePresenter<IVisitsView> {
	private static final String TAG = VisitsPresenter.class.getSimpleName();
	/**
	 * Unlike most presenters here, this model is an instance field, so each presenter keeps its
	 * own DiagnoseBiz.
	 */
	private SignInModel visitsModel;
	
	public VisitsPresenter() {
		visitsModel = new DiagnoseBiz();
	}
	
	public void loadVisits() {
		// page and pageSize both come from the view, so the page length is chosen there and not in
		// this call.
		visitsModel.loadSignInPage(mView.operational(), mView.page(), mView.pageSize(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.visitsSuccess((List) data);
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
