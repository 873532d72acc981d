/*
 * Supplies a work string, and receives a Works list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.Works;

import java.util.List;

public interface ISheLensDetailView {

    String work();

    void lensListSuccess(List<Works> list);

    void onFailed(Object object);
}
