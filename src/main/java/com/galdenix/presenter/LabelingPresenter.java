/*
 * Loads labels for the view's city from a FileWorksModel and passes them to ILabelingView. Errors
 * and timeouts are both sent to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.FileWorksModel;
import com.galdenix.model.WorksUploader;
import com.galdenix.view.ivew.ILabelingView;

import java.util.List;

public class LabelingPresenter extends BasePresenter<ILabelingView> {
	private static final String TAG = LabelingPresenter.class.getSimpleName();
	/**
	 * Static and reassigned by every constructor, so all instances share the most recently created
	 * WorksUploader.
	 */
	private static FileWorksModel uploadModel;
	
	public LabelingPresenter() {
		uploadModel = new WorksUploader();
	}
	
	public void loadLabelings() {
		// Makes the same loadWorks request as UploadPresenter.loadLabelings, but failures here use
		// the generic onFailed rather than labelingFailed.
		uploadModel.loadWorks(mView.city(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.labelingSuccess((List) data);
				}
			}

			@Override
			public void onTimeOut(int code) {
				if (mView != null) {
					mView.onFailed(code);
				}
			}
		});
	};
}
