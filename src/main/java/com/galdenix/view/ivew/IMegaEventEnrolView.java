/*
 * Supplies an id and a UserInfo, and receives a success message or a failure.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.UserInfo;

public interface IMegaEventEnrolView {

    String id();

    UserInfo user();

    void onEnrolSuccess(String message);

    void onFailed(Object object);
}
