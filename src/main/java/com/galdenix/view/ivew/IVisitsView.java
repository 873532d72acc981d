/*
 * Supplies an operational string, a page and a page size, and receives MultiItemEntity rows or a
 * failure object.
 */
package com.galdenix.view.ivew;

import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

import java.util.List;

public interface IVisitsView {

    String operational();

    int page();

    int pageSize();

    void visitsSuccess(List<MultiItemEntity> list);

    void onFailed(Object object);
}
