/*
 * Supplies a user, a thumbnail file, title, description, begin and end time strings and an
 * Address, and receives success or a failure.
 */
package com.galdenix.view.ivew;

import android.location.Address;

import java.io.File;

public interface ICreateNearbyView {

    String user();

    File eventThumb();

    String eventTitle();

    String eventDescribe();

    String beginTime();

    String endTime();

    Address address();

    void onSuccess();

    void onFailed(Object object);
}
