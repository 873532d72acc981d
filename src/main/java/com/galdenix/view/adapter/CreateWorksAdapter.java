/*
 * RecyclerView adapter for template choices, with an extra "create" tile at position 0 ahead of
 * the templates. Template positions are shifted by one, so adapter position p shows template p -
 * 1. The field current remembers the adapter position last tapped, and each bind marks only that
 * row's background as selected. Taps are passed to OnItemClickListener: the create tile calls
 * createWorksClick, and a template tile calls onItemClick with the template index.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Template;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class CreateWorksAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = CreateWorksAdapter.class.getSimpleName();
    /**
     * Adapter position of the selected template; -1 means no template is selected.
     */
    private int current = -1;

    private Context mContext;
    private int mLayout;
    private List<Template> mDatas;
    private OnItemClickListener mItemClickListener;

    public CreateWorksAdapter(Context context, List<Template> datas, int layout) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayout = layout;
    }

    @Override
    public int getItemCount() {
        // One more than the template count because of the leading create tile. For example, three
        // templates give four items.
        return mDatas == null ? 0 : mDatas.size() + 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (position == 0) {
            holder.setVisible(R.id.layout_create, true);
            holder.setVisible(R.id.layout_backdrop, false);
            // Click handlers are attached only if a listener was set before binding. Rows bound
            // earlier get none.
            if (mItemClickListener != null) {
                holder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.createWorksClick();
                        // Choosing create clears the template selection.
                        current = -1;
                    }
                });
            }
        } else {
            holder.setVisible(R.id.layout_backdrop, true);
            holder.setVisible(R.id.layout_create, false);
            // Position minus one skips the create tile. Position 2 shows the template at list
            // index 1.
            holder.setText(R.id.text_title, mDatas.get(position - 1).getName());
            ImageLoaderUtil.loadNetImage(mContext, R.drawable.icon_img_load, mDatas.get(position - 1).getImage(), (ImageView) holder.getView(R.id.image_backdrop));
            if (mItemClickListener != null) {
                holder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // current stores the adapter position, but the listener receives the list
                        // index.
                        current = position;
                        mItemClickListener.onItemClick(v, position - 1);
                    }
                });
            }
        }
        Log.e(TAG, "position:" + position);
        Log.e(TAG, "current:" + current);

        // The selected state is set on every bind, true or false, so recycled views do not keep a
        // stale highlight.
        if (current == position) {
            holder.getView(R.id.layout_background).setSelected(true);
        } else {
            holder.getView(R.id.layout_background).setSelected(false);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * item点击事件的回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void createWorksClick();
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
