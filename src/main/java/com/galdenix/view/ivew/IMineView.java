/*
 * Supplies an int id, and receives a UserInfo or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.UserInfo;

public interface IMineView {

    int id();

    void personal(UserInfo info);

    void onFailed(Object object);
}
