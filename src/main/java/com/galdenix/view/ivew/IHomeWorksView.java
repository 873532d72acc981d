/*
 * Supplies city, type and a labelling list, and receives WorkSection lists through separate
 * location and labelling callbacks, or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.WorkSection;

import java.util.List;

public interface IHomeWorksView {

    String city();

    int type();

    List<String> labellings();

    void locationWorksesSuccess(List<WorkSection> workSections);

    void labellingWorksesSuccess(List<WorkSection> workSections);

    void onFailed(Object object);
}
