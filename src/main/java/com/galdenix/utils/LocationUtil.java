/*
 * Holds a log tag and a constructor that throws, so the class cannot be instantiated.
 */
package com.galdenix.utils;

public class LocationUtil {
    private static final String TAG = LocationUtil.class.getSimpleName();

    private LocationUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


}
