/*
 * Connects IAttentionView to a RecordModel by turning view inputs into model requests and model
 * results into view calls. Each public method reads its arguments from mView and passes a
 * ResultCallback. Success goes to a dedicated view method, and both failure and timeout go to
 * onFailed. followUser chains into reloadAttentions on success, so a list request follows each
 * successful follow.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.AppModel;
import com.galdenix.model.RecordModel;
import com.galdenix.view.ivew.IAttentionView;

import java.util.List;

public class AttentionPresenter extends BasePresenter<IAttentionView> {
	/**
	 * Static, so constructing any AttentionPresenter replaces the model that every instance uses.
	 */
	private static RecordModel attentionModel;
	
	public AttentionPresenter() {
		attentionModel = new AppModel();
	}
	
	/** 关注列表 */
	public void loadAttentions() {
		// Sends the view's id and page to updateStatus. mView is dereferenced here without a
		// check, so it must be non-null when this is called, while the callbacks test it again
		// before each use.
		attentionModel.updateStatus(mView.id(), mView.page(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.attentions((List)data);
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
	
	public void reloadAttentions() {
		// Unlike loadAttentions, this uses loadScores and also passes login(). Its success lands
		// in the same attentions method.
		attentionModel.loadScores(mView.id(), mView.login(), mView.page(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.attentions((List)data);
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
	
	/** 关注用户 */
	public void followUser() {
		attentionModel.deleteRecord(mView.login(), mView.attention(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.attentionSuccess();
					// Runs only after a successful request and only while mView is non-null. It
					// re-reads id, login and page from the view at that moment.
					reloadAttentions();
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
	
	/** 取消关注 */
	public void unfollowUser() {
		// Success here calls cancelAttentionSuccess but, unlike followUser, starts no reload.
		attentionModel.approve(mView.id(), mView.attention(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.cancelAttentionSuccess();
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
