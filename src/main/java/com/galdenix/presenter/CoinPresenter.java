/*
 * Binds BasePresenter to ICoinView and adds no behaviour of its own.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.view.ivew.ICoinView;

public class CoinPresenter extends BasePresenter<ICoinView> {
}
