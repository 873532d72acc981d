package com.selnonix.sectionrecyclerview.entity;

import java.util.List;

/**
 * An item whose sub items are shown below it while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
