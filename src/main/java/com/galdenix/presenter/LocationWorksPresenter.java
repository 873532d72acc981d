/*
 * Loads a page of works for a city and district, in a chosen order, from a RemoteDataSource. It
 * passes the list to ILocationWorksView, or the error or timeout to onFailed.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.callback.ResultCallback;
import com.galdenix.model.RemoteDataSource;
import com.galdenix.model.WorkEditSourceImpl;
import com.galdenix.view.ivew.ILocationWorksView;

import java.util.List;

public class LocationWorksPresenter extends BasePresenter<ILocationWorksView> {
	private static final String TAG = LocationWorksPresenter.class.getSimpleName();
	private static RemoteDataSource worksModel;
	
	public LocationWorksPresenter() {
		worksModel = new WorkEditSourceImpl();
	}
	
	public void loadLocationWorks() {
		// All four values are read from the view at call time, so paging requires the view to
		// change page() and call this again.
		worksModel.loadPagedByPair(mView.city(), mView.district(), mView.orderType(), mView.page(), new ResultCallback() {
			@Override
			public void onFailed(String error) {
				if (mView != null) {
					mView.onFailed(error);
				}
			}

			@Override
			public void onSucceed(Object data) {
				if (mView != null) {
					// The raw cast to List is unchecked, so element types are not verified here.
					mView.locationWorkses((List)data);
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
