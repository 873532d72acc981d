/*
 * Titled group header for the imported library's sectioned, expandable list, holding FileEntity
 * children; it always reports item type 0 and level 0.
 */
package com.galdenix.bean;

import com.selnonix.sectionrecyclerview.entity.AbstractExpandableItem;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

public class FileSection extends AbstractExpandableItem<FileEntity> implements MultiItemEntity {
    public String title;

    public FileSection(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
