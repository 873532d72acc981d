/*
 * Single-method callback that hands a String result to its implementer.
 */
package com.galdenix.utils;

public interface CallBack {
    void call(String result);
}
