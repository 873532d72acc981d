/*
 * Presenter base that keeps one view reference, set by attachView and cleared by detachView.
 */
package com.galdenix.base;

public abstract class BasePresenter<V> {

    protected V mView;

    protected void attachView(V view) {
        mView = view;
    }

    protected void detachView() {
        mView = null;
    }
}
