/*
 * Adapts a list of items to a RecyclerView. onCreateViewHolder inflates the one layout into a
 * BaseViewHolder and wires its click and long-click to whichever listeners are set.
 * onBindViewHolder hands each item and its position to the subclass's convert, and getItemCount
 * sizes the list. Listeners are read only when a tap happens, so they may be set before or after
 * rows exist.
 */
package com.galdenix.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of T, each row inflated from one layout and bound by convert.
 * The list is kept by reference, so rows a subclass adds to it show after a notify.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutId;

    private OnItemClickListener mOnItemClickListener;
    private onLongItemClickListener mOnLongItemClickListener;

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    protected abstract void convert(Context context, BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time rather than captured at creation, because a
                    // recycled holder shows different rows; it can be RecyclerView.NO_POSITION
                    // (-1) while a row is being removed.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnLongItemClickListener == null) {
                    // With no listener the press is left unconsumed; true marks it handled.
                    return false;
                }
                mOnLongItemClickListener.onLongItemClick(v, holder.getAdapterPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(mContext, holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and
        // onBindViewHolder is never asked for a row.
        return mData == null ? 0 : mData.size();
    }

    public void updateData(List<T> data) {
        // The new list replaces the reference and is not copied, so later edits to it show after
        // the next notify.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setonLongItemClickListener(onLongItemClickListener listener) {
        this.mOnLongItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface onLongItemClickListener {
        void onLongItemClick(View view, int position);
    }
}
