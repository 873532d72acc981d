/*
 * Binds BasePresenter to IClassroomView and adds no behaviour of its own.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.view.ivew.IClassroomView;

public class ClassroomPresenter extends BasePresenter<IClassroomView> {
}
