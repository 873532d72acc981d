/*
 * Supplies city, latitude and longitude strings, and receives a MegaEventBundle on success or a
 * failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.MegaEventBundle;

public interface IAboutFilmView {

    String city();

    String latitude();

    String longitude();

    void recommendEventSuccess(MegaEventBundle megaEventBundle);

    void onFailed(Object object);
}
