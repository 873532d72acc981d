/*
 * Supplies a string event id and an int id, and receives one MegaEvent or a failure.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.MegaEvent;

public interface IMegaEventDetailView {

    String megaEventID();

    int id();

    void megaEventDetail(MegaEvent megaEvent);

    void onFailed(Object object);
}
