/*
 * Supplies id and page, and receives a FanBean list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.FanBean;

import java.util.List;

public interface IFansView {

    int id();

    int page();

    void fans(List<FanBean> fans);

    void onFailed(Object object);
}
