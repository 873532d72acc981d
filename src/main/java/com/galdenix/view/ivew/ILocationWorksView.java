/*
 * Supplies city, district, order type and page, and receives a Works list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.Works;

import java.util.List;

public interface ILocationWorksView {

    String city();

    String district();

    int orderType();

    int page();

    void locationWorkses(List<Works> worksList);

    void onFailed(Object object);
}
