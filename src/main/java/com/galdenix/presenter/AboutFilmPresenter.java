/*
 * Presenter for IAboutFilmView that only holds an ActivityModelImpl instance and a log tag and
 * declares no methods of its own.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.model.ActivityModel;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.view.ivew.IAboutFilmView;

public class AboutFilmPresenter extends BasePresenter<IAboutFilmView> {

    private ActivityModel eventDataSource = new ActivityModelImpl();

    private final static String TAG = AboutFilmPresenter.class.getSimpleName();
}
