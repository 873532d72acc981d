/*
 * Supplies a city, and receives a LabelGroup list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.LabelGroup;

import java.util.List;

public interface ILabelingView {

    String city();

    void labelingSuccess(List<LabelGroup> list);

    void onFailed(Object object);
}
