/*
 * Supplies id, page, login and attention ints, and receives an AttentionUser list, attention or
 * cancel-attention success, or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.AttentionUser;

import java.util.List;

public interface IAttentionView {

    int id();

    int page();

    int login();

    int attention();

    void attentions(List<AttentionUser> users);

    void attentionSuccess();

    void cancelAttentionSuccess();

    void onFailed(Object object);
}
