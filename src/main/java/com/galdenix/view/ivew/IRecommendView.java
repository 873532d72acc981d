/*
 * Supplies a string id and an int page, and receives a Works list or a failure.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.Works;

import java.util.List;

public interface IRecommendView {

    String id();

    int page();

    void recommendWorksesSuccess(List<Works> recommendWorkses);

    void onFailed(Object object);
}
