/*
 * Maps each row's item type to a layout through a type-to-layout table filled by addItemType, so
 * the base adapter inflates the matching layout per row. Expanding an IExpandable row splices its
 * sub items into the shared data list right after it and reports them as inserted. Collapsing
 * takes them out again and reports the same block as removed. Both keep the item's expanded flag
 * in step, so a repeated expand or collapse changes no rows but still refreshes the parent.
 */
package com.selnonix.sectionrecyclerview;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.selnonix.sectionrecyclerview.entity.IExpandable;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * Rows of several types, each with the layout given to addItemType. An IExpandable row expands
 * (its sub items are inserted below it) and collapses (they are removed).
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /**
     * Type to layout id; a type never registered reads as 0 from a SparseIntArray.
     */
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        // Layout id 0 is passed because onCreateDefViewHolder picks the layout per type instead.
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Only reached for data rows, since the base adapter answers the footer position itself.
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /**
     * @return the number of rows inserted
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int subItemCount = 0;
        if (!expandable.isExpanded()) {
            List<T> subItems = expandable.getSubItems();
            if (subItems != null) {
                // Sub items go in right after the parent, e.g. a parent at 3 with two sub items
                // fills rows 4 and 5.
                mData.addAll(position + 1, subItems);
                subItemCount = subItems.size();
            }
            expandable.setExpanded(true);
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItemCount);
        return subItemCount;
    }

    /**
     * @return the number of rows removed
     */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int subItemCount = 0;
        if (expandable.isExpanded()) {
            List<T> subItems = expandable.getSubItems();
            if (subItems != null) {
                for (T subItem : subItems) {
                    // Removal is by equality, and only items actually found are counted, so the
                    // returned count matches what left the list.
                    if (mData.remove(subItem)) {
                        subItemCount++;
                    }
                }
            }
            expandable.setExpanded(false);
        }
        notifyItemChanged(position);
        // The removed rows are reported as one block directly below the parent, the same place
        // expand inserted them.
        notifyItemRangeRemoved(position + 1, subItemCount);
        return subItemCount;
    }

    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }
}
