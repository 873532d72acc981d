/*
 * Binds IMineEventDetailView to BasePresenter and adds no behaviour of its own.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.view.ivew.IMineEventDetailView;

public class EventDetailPresenter extends BasePresenter<IMineEventDetailView> {

}
