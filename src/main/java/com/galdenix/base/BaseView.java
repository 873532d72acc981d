/*
 * Declares the four screen states: main, empty, loading, error.
 */
package com.galdenix.base;

public interface BaseView {

    void stateMain();

    void stateEmpty();

    void stateLoading();

    void stateError();
}
