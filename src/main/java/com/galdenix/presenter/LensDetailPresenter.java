/*
 * Performs two edits on the lens held by ILensDetailView, each a single WorkModel request whose
 * success calls a dedicated view method. Failures and timeouts both reach onFailed. Neither method
 * reloads the lens afterward.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ShareBiz;
import com.galdenix.model.WorkModel;
import com.galdenix.view.ivew.ILensDetailView;

public class LensDetailPresenter extends BasePresenter<ILensDetailView> {
	private static final String TAG = LensDetailPresenter.class.getSimpleName();
	/**
	 * Static, so the ShareBiz created by the latest constructor serves every instance.
	 */
	private static WorkModel lensModel;
	
	public LensDetailPresenter() {
		lensModel = new ShareBiz();
	}
	
	public void remapLens() {
		// Sends the view's price together with the lens through deleteItem. Success only signals
		// remapSuccess, and the result body is unused.
		lensModel.deleteItem(mView.price(), mView.lens(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}
			
			@Override
			public void onSucceed(Object resultBody) {
				if (mView != null) {
					mView.remapSuccess();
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
	
	public void deleteLens() {
		// Passes just the lens to cancelItem and reports deleteSuccess on success.
		lensModel.cancelItem(mView.lens(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}
			
			@Override
			public void onSucceed(Object resultBody) {
				if (mView != null) {
					mView.deleteSuccess();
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
