/*
 * Sends a scanned file from ILensView to WorkModel.uploadFile and delivers the resulting list back
 * to the view. Success is posted through a Handler, so scanLensSuccess runs on the thread that
 * built the presenter. Failures and timeouts are forwarded straight from whatever thread invokes
 * the callback.
 */
package com.galdenix.presenter;

import android.os.Handler;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.ShareBiz;
import com.galdenix.model.WorkModel;
import com.galdenix.utils.Logi;
import com.galdenix.view.ivew.ILensView;

import java.util.List;

public class LensPresenter extends BasePresenter<ILensView> {
	private static final String TAG = LensPresenter.class.getSimpleName();
	private static WorkModel lensModel;
	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread. The
	 * presenter must therefore be created on a thread that has one, or construction throws.
	 */
	private Handler handler = new Handler();
	
	public LensPresenter() {
		lensModel = new ShareBiz();
	}

	public void scanLens() {
		Logi.i("lensBiz scanLens");
		// Reads the context, scan file and file type from the view when the request is built.
		lensModel.uploadFile(mView.context(), mView.scanFile(), mView.fileType(), new ResultCallback() {
			
			@Override
			public void onFailed(String error) {				
				if (mView != null) {
					mView.onFailed(error);
				}
			}
			
			@Override
			public void onSucceed(final Object data) {
				if (mView != null) {
					// Only success is passed through the handler; onFailed and onTimeOut call the
					// view on the calling thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Checked again because run executes later, and mView may be null by
							// then.
							if (mView != null) {
								mView.scanLensSuccess((List) data);
							}
						}
					});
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
