/*
 * Supplies a phone number and a code; its callbacks report message success, login with UserInfo,
 * stateLogin, or a failure.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.UserInfo;

public interface ILoginView {

    String phoneNum();

    String code();

    void onMessageSuccess();

    void onLoginSuccess(UserInfo userInfo);

    void stateLogin();

    void onFailed(Object object);
}
