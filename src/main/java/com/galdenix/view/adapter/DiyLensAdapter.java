/*
 * RecyclerView adapter for a clip strip with two extra tiles: a "play" tile at position 0 and an
 * "add" tile after the last clip. The clips themselves take positions 1 to n and map to list index
 * position - 1. The play tile shows how many clips are not marked as cropping. Each clip tile
 * shows a state icon chosen from its cropping flag and file state code, its duration in seconds, a
 * local thumbnail and a selected background when it is checked. add, addAll and update change the
 * backing list and refresh every row.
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
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class DiyLensAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = DiyLensAdapter.class.getSimpleName();
    private Context mContext;
    private int mLayout;
    private List<FileEntity> mDatas;
    private OnItemClickListener mItemClickListener;

    public DiyLensAdapter(Context context, List<FileEntity> datas, int layout) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayout = layout;
    }

    public void add(FileEntity video) {
        // Adds to the same list passed to the constructor, then refreshes every row.
        mDatas.add(video);
        notifyDataSetChanged();
    }

    public void addAll(List<FileEntity> videos) {
        mDatas.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two more than the clip count, for the play tile in front and the add tile at the end.
        // For example, three clips give five items: position 0 is play, 1 to 3 are clips, and 4 is
        // add.
        return mDatas == null ? 0 : mDatas.size() + 2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (position == 0) {
            holder.setVisible(R.id.layout_play_lens, true);
            holder.setVisible(R.id.layout_lens, false);
            holder.setVisible(R.id.layout_add_lens, false);

            // Counts only clips whose cropping flag is false. For example, with three clips of
            // which one is cropping, the tile shows 2.
            int count = 0;
            for (FileEntity video : mDatas) {
                if (!video.isCropping()) {
                    count = count + 1;
                }
            }
            holder.setText(R.id.text_lens_count, String.format(mContext.getResources().getString(R.string.lens_count), count));

            // The play tile gets a click handler only if a listener was already set at bind time.
            if (mItemClickListener != null) {
                holder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.playLensClick();
                    }
                });
            }
        } else if (position == mDatas.size() + 1) {
            holder.setVisible(R.id.layout_play_lens, false);
            holder.setVisible(R.id.layout_lens, false);
            holder.setVisible(R.id.layout_add_lens, true);

            if (mItemClickListener != null) {
                holder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.addLensClick();
                    }
                });
            }
        } else {
            // Each tile shows exactly one of the three layouts, so a recycled view never shows two
            // of them at once.
            holder.setVisible(R.id.layout_play_lens, false);
            holder.setVisible(R.id.layout_lens, true);
            holder.setVisible(R.id.layout_add_lens, false);

            // Position minus one skips the play tile. Position 1 is list index 0.
            FileEntity video = mDatas.get(position - 1);
            ImageView ivVideoState = (ImageView) holder.getView(R.id.image_state);
            Log.e(TAG, "video.isCropping():" + video.isCropping());
            Log.e(TAG, "video.getFileState():" + video.getFileState());
            // 根据文件状态显示不可添加或不可裁剪的标记
            if (video.isCropping() && video.getFileState() == 10000) {
                ivVideoState.setVisibility(View.VISIBLE);
                ivVideoState.setImageResource(R.mipmap.icon_cannot_add);
            } else if (video.getFileState() == 10001){
                ivVideoState.setVisibility(View.VISIBLE);
                ivVideoState.setImageResource(R.mipmap.icon_cannot_cropping);
            } else if (video.isCropping() && video.getFileState() == 10003) {
                ivVideoState.setVisibility(View.VISIBLE);
                ivVideoState.setImageResource(R.mipmap.icon_cannot_add);
            } else if (video.isCropping() && video.getFileState() == 10002) {
                ivVideoState.setVisibility(View.VISIBLE);
                ivVideoState.setImageResource(R.mipmap.icon_cannot_add);
            } else {
                // The icon is hidden explicitly so a recycled view does not keep an icon from
                // another clip.
                ivVideoState.setVisibility(View.GONE);
            }

            // The raw duration value is shown with an "S" suffix.
            holder.setText(R.id.text_duration, String.valueOf(video.getDuration()) + "S");

            ImageView ivBackdrop = (ImageView) holder.getView(R.id.image_backdrop);
            ImageLoaderUtil.loadLocalImage(mContext, video.getPath(), ivBackdrop);
            if (mItemClickListener != null) {
                holder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            // The selected state follows the clip's checked flag and is set on every bind, so
            // recycled rows stay correct.
            if (video.isChecked()) {
                holder.getView(R.id.layout_background).setSelected(true);
            } else {
                holder.getView(R.id.layout_background).setSelected(false);
            }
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
        void playLensClick();

        void addLensClick();
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void update(List<FileEntity> data) {
        // The list is cleared and refilled in place, so the caller's list reference keeps showing
        // the new data.
        if (mDatas != null)
            mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
}
