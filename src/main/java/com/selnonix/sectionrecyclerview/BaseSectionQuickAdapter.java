/*
 * Splits the rows into headers and items by each SectionEntity's isHeader flag: headers get their
 * own view type, layout and binder, everything else falls through to the base adapter, which also
 * still handles the load-more footer.
 */
package com.selnonix.sectionrecyclerview;

import android.view.ViewGroup;

import com.selnonix.sectionrecyclerview.entity.SectionEntity;

import java.util.List;

/**
 * Header rows (isHeader) use the section head layout and are bound by convertHead; the other rows
 * use the item layout and convert.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /**
     * Must differ from the footer's view type so both can appear in one list.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        // Item rows keep type 0, which the base adapter inflates with the item layout.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Header rows skip convert; the footer's type falls through to the base adapter.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
