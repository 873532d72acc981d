/*
 * Supplies id and page, and receives an AttentionUser list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.AttentionUser;

import java.util.List;

public interface IMineHomePageAttentionView {

    int id();

    int page();

    void attentions(List<AttentionUser> attentions);

    void onFailed(Object object);
}
