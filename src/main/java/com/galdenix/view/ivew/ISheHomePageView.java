/*
 * Supplies id, login and page ints; separate callbacks deliver a Works list and a UserInfo, report
 * attention or cancel-attention success, or pass a failure.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.UserInfo;
import com.galdenix.bean.Works;

import java.util.List;

public interface ISheHomePageView {

    int id();

    int login();

    int page();

    void sheWorkses(List<Works> workses);

    void shePersonal(UserInfo userInfo);

    void attentionSuccess();

    void cancelAttentionSuccess();

    void onFailed(Object object);
}
