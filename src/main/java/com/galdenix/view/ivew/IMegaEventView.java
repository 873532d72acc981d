/*
 * Supplies a city and an int type, and receives a MegaEvent list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.MegaEvent;

import java.util.List;

public interface IMegaEventView {

    String city();

    int type();

    void megaEvent(List<MegaEvent> megaEvents);

    void onFailed(Object object);
}
