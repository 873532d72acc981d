/*
 * Drives a RecyclerView from a list that subclasses bind through convert, with an optional
 * load-more footer one past the last data row. Whether the footer exists comes from
 * getLoadMoreViewCount, which the item count, the view type and the footer notifications consult.
 * The footer's status moves from default to loading when it is bound, then back to default on
 * loadMoreComplete or loadMoreFail, or to end on loadMoreEnd. The caller's paging code answers
 * each request with one of those three calls.
 */
package com.selnonix.sectionrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T: subclasses bind a row in convert. Rows report clicks and
 * long clicks to the listeners; with a load-more listener set, a footer row follows the data and
 * asks for the next page when it is shown.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    /**
     * View type reserved for the footer; subclass types must differ from it.
     */
    public static final int LOADING_VIEW = 0x00000222;

    /**
     * Footer states: default may ask for a page, loading has asked and waits, end has no further
     * page.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null: the constructor substitutes an empty list.
     */
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    /**
     * Only read while the status is end; then true drops the footer row instead of showing the end
     * text.
     */
    private boolean mLoadMoreEndGone = false;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Null outside the data, which includes the footer position.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the rows with data; passing the adapter's own list keeps it as it is.
     */
    public void replaceData(Collection<? extends T> data) {
        // Clearing the adapter's own list first would empty the source before it is copied back.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Read before the removal, because removing the last row empties the data and hides the
        // footer, which then needs its own removal notice.
        int oldLoadMoreCount = getLoadMoreViewCount();
        mData.remove(position);
        notifyItemRemoved(position);
        if (oldLoadMoreCount == 1 && getLoadMoreViewCount() == 0) {
            // The footer now sits at the new size, e.g. one row plus footer: row 0 goes, the
            // footer moves to 0 and is removed there.
            notifyItemRemoved(mData.size());
        }
        // Rows from position onward shifted up by one and are rebound so their positions stay
        // current.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position one past the last data row, and only while it is counted.
        if (position == mData.size() && getLoadMoreViewCount() == 1) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept because createBaseViewHolder inflates with this inflater, so it is set before any
        // holder is made.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == LOADING_VIEW) {
            // The footer holder gets no click or long click listeners.
            return createBaseViewHolder(parent, R.layout.quick_view_load_more);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so inserts and removals since binding
                    // are accounted for.
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false without a listener so the long press is not consumed.
                return mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    /**
     * Every subclass of this project holds rows in a BaseViewHolder itself, so K is one.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            bindLoadMoreView(holder);
            return;
        }
        // Only data positions reach here, since the footer returned above.
        convert(holder, getItem(position));
    }

    private void bindLoadMoreView(K holder) {
        // The spinner shows in default and loading, the end text only in end.
        holder.setVisible(R.id.load_more_loading_view, mLoadMoreStatus != STATUS_END)
                .setVisible(R.id.load_more_load_end_view, mLoadMoreStatus == STATUS_END);
        if (mLoadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        // Set before asking so a rebind while the page loads does not ask a second time.
        mLoadMoreStatus = STATUS_LOADING;
        if (mRecyclerView != null) {
            // Posted so a listener that changes the data does so after the current layout pass, as
            // RecyclerView rejects adapter changes during layout.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    private int getLoadMoreViewCount() {
        // No footer without a listener, with loading disabled, or with no data; an empty list
        // therefore never asks for a page.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return mLoadMoreStatus == STATUS_END && mLoadMoreEndGone ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        // Nothing is notified here, so a footer this makes countable appears on the next refresh.
        mLoadMoreStatus = STATUS_DEFAULT;
    }

    /**
     * The page asked for has arrived: the footer asks again the next time it is shown.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = STATUS_DEFAULT;
        // Rebinding the footer shows the spinner again and, with the status back at default, asks
        // for the next page at once if the footer is still on screen.
        notifyItemChanged(mData.size());
    }

    /**
     * There is no further page: the footer says so, or goes when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = STATUS_END;
        mLoadMoreEndGone = gone;
        if (gone) {
            // With gone the count is now 0, so the footer row is reported removed at its old
            // position.
            notifyItemRemoved(mData.size());
        } else {
            notifyItemChanged(mData.size());
        }
    }

    /**
     * The page asked for failed: the footer asks again the next time it is bound.
     */
    public void loadMoreFail() {
        // Nothing is notified, so the next request waits until the footer is bound again, e.g.
        // when scrolled back into view.
        mLoadMoreStatus = STATUS_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        // Comparing the counts before and after the change tells whether the footer appeared or
        // went.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(mData.size());
        } else if (oldCount == 0 && newCount == 1) {
            // A footer that comes back starts in default so its first bind asks for a page.
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
