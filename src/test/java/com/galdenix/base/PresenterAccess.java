package com.galdenix.base;

/** Lets tests outside com.galdenix.base attach a view to a presenter, as the screens do. */
public final class PresenterAccess {

    private PresenterAccess() {
    }

    public static <V> void attach(BasePresenter<V> presenter, V view) {
        presenter.attachView(view);
    }
}
