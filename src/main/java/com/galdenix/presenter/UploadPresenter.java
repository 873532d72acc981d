/*
 * Handles a two-stage works upload and a label lookup, all through one FileWorksModel. uploadWorks
 * sends the local works and returns an Ftp through headerSuccess. uploadFtp sends whatever Ftp the
 * view returns from ftp() and ends with uploadFinish. Label loading reports its own failures
 * through labelingFailed, which keeps them apart from upload errors.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.bean.Ftp;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.FileWorksModel;
import com.galdenix.model.WorksUploader;
import com.galdenix.view.ivew.IUploadView;

import java.util.List;

public class UploadPresenter extends BasePresenter<IUploadView> {
	private static final String TAG = UploadPresenter.class.getSimpleName();
	private static FileWorksModel uploadModel;

	public UploadPresenter() {
		uploadModel = new WorksUploader();
	}
	
	public void loadLabelings() {
		// Same request as LabelingPresenter.loadLabelings; only its error routing differs.
		uploadModel.loadWorks(mView.city(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.labelingFailed(error);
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
					mView.labelingFailed(code);
				}
			}
		});
	};
	
	public void uploadWorks() {
		// Success carries an Ftp, cast without a check. It is handed to the view and not kept in
		// this presenter.
		uploadModel.uploadWorks(mView.context(), mView.id(), mView.localWorks(), new ResultCallback() {
			@Override
			public void onFailed(String msg) {
				if (mView != null) {
					mView.onFailed(msg);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					mView.headerSuccess((Ftp)data);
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
	
	public void uploadFtp() {
		// Reads the Ftp from the view rather than from this presenter, which stores none. The
		// result body on success is unused.
		uploadModel.uploadFtp(mView.ftp(), new ResultCallback() {
			@Override
			public void onFailed(String msg) {
				if (mView != null) {
					mView.onFailed(msg);
				}
			}

			@Override
			public void onSucceed(Object resultBody) {
				if (mView != null) {
					mView.uploadFinish();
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
