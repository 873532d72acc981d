/*
 * Asynchronous result contract: success carries an Object, failure a message, and timeout an int
 * code.
 */
package com.galdenix.callback;

public interface ResultCallback {

    void onSucceed(Object object);

    void onFailed(String error);

    void onTimeOut(int code);
}
