/*
 * Binds BasePresenter to ILensIncomeView and adds no behaviour of its own.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.view.ivew.ILensIncomeView;

public class LensIncomePresenter extends BasePresenter<ILensIncomeView> {
}
