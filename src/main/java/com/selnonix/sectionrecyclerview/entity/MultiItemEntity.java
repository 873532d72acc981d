package com.selnonix.sectionrecyclerview.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
