/*
 * Supplies price and lens strings, and receives remap or delete success, or a failure.
 */
package com.galdenix.view.ivew;

public interface ILensDetailView {

    String price();

    String lens();

    void remapSuccess();

    void deleteSuccess();

    void onFailed(Object object);
}
