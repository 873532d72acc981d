/*
 * Supplies id, page and a works string, and receives a Works list, deletion success, or a failure
 * object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.Works;

import java.util.List;

public interface IMineHomePageWorksView {

    int id();

    int page();

    String works();

    void personalWorks(List<Works> worksList);

    void deleteWorksSuccess();

    void onFailed(Object object);
}
