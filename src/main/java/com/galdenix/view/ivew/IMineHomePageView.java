/*
 * Supplies an int id, and receives a UserInfo or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.UserInfo;

public interface IMineHomePageView {

    int id();

    void personal(UserInfo userInfo);

    void onFailed(Object object);
}
