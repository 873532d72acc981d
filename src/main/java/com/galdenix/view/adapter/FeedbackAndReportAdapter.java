/*
 * Shows the picked images followed by one trailing "add" cell. getItemCount reports one more than
 * the number of paths. onBindViewHolder loads the local image for ordinary positions and the add
 * icon for the extra one. A listener set through setOnItemClickListener receives either the tapped
 * position or an add request.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Description ： 意见反馈 和 举报相应图片的适配器
 */

public class FeedbackAndReportAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = FeedbackAndReportAdapter.class.getSimpleName();
    // 成员
    private Context mContext;
    private List<String> mDatas;
    private int mLayout;
    /**
     * This is checked at bind time, so it must be set before items are bound for their clicks to
     * be wired.
     */
    private OnItemClickListener mItemClickListener; // 监听器

    public FeedbackAndReportAdapter(Context context, List<String> data, int layout) {
        this.mContext = context;
        this.mDatas = data;
        this.mLayout = layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // 已添加元素后面的部分设置为添加按钮
        if (position == mDatas.size()) {
            ImageLoaderUtil.loadLocalImage(mContext, R.mipmap.icon_add,
                    (ImageView) holder.getView(R.id.image_add));
            if (mItemClickListener != null) {
                holder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.addMemberClick();
                    }
                });
            }
            // Returning here keeps the add cell from reading mDatas at an index past its end.
            return;
        }

        ImageLoaderUtil.loadLocalImage(mContext, mDatas.get(position),
                (ImageView) holder.getView(R.id.image_add));

        if (mItemClickListener != null) {
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Images come first, so the reported position is also the index into the path
                    // list.
                    mItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Null data gives no cells at all, not even the add cell, while an empty list gives just
        // the add cell.
        return mDatas == null ? 0 : mDatas.size() + 1;
    }

    /**
     * 设置点击事件监听方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * onItemClick is for an existing image, and addMemberClick is for the trailing add cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
        void addMemberClick();
    }
}
