/*
 * Supplies id, name, profile and gender plus header and backdrop image files, and receives a
 * UserInfo, modify success, or a failure.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.UserInfo;

import java.io.File;

public interface IModifyDataView {

    int id();

    String name();

    String profile();

    String gender();

    File header();

    File backdrop();

    void personal(UserInfo personal);

    void onModifySuccess();

    void onFailed(Object object);
}
