/*
 * Wraps a Works item as a row in a sectioned list, or builds a header row from a flag and its
 * text.
 */
package com.galdenix.bean;

import com.selnonix.sectionrecyclerview.entity.SectionEntity;

public class WorkSection extends SectionEntity<Works> {
    public WorkSection(Works works) {
        super(works);
    }

    public WorkSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
