/*
 * Supplies latitude and longitude as strings, and receives a MegaEvent list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.MegaEvent;

import java.util.List;

public interface INearbyEventView {

    String latitude();

    String longitude();

    void megaEvent(List<MegaEvent> megaEvents);

    void onFailed(Object object);
}
