/*
 * Supplies an id, and receives a MegaEventGroup on success or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.MegaEventGroup;

public interface IMineEventGroupView {

    int id();

    void onSuccess(MegaEventGroup eventGroup);

    void onFailed(Object object);
}
