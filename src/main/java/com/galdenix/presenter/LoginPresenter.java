/*
 * Sends a phone number to request a code, then sends the number with the entered code to get back
 * a UserInfo. Both requests use the same RecordModel and report failures and timeouts through
 * onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.UserInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.ILoginView;

public class LoginPresenter extends BasePresenter<ILoginView> {
	/**
	 * The null initializer is overwritten by every constructor. The field is static, so all
	 * instances share the latest model.
	 */
	private static RecordModel userModel = null;
	
	public LoginPresenter() {
		userModel = new AppModel();
	}
	
	public void sendMessageCode() {
		// Only the phone number is sent, and a successful result body is ignored.
		userModel.loadByKeyword(mView.phoneNum(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}
			
			@Override
			public void onSucceed(Object resultBody) {
				if (mView != null) {
					mView.onMessageSuccess();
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
	
	public void login() {
		// Sends the phone number and code together. Success data is cast to UserInfo, so any other
		// payload type throws ClassCastException inside the callback.
		userModel.loadBySearch(mView.phoneNum(), mView.code(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}
			
			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.onLoginSuccess((UserInfo) data);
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
