/*
 * Supplies id, page, event and works values, and receives a Works list, upload success, or a
 * failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.Works;

import java.util.List;

public interface IChoiceWorksView {

    int id();

    int page();

    String event();

    String works();

    void personalWorks(List<Works> workses);

    void uploadWorksSuccess();

    void onFailed(Object object);
}
