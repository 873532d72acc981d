/*
 * Lists local audio files with their name, artist and a minutes:seconds duration. update merges
 * new entries into the list kept in mData, skipping any the list already contains, then refreshes
 * all rows.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.FileEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * Description ：本地音频列表适配器
 */

public class LocalMusicAdapter extends BaseAdapter<FileEntity> {

    private static final String TAG = LocalMusicAdapter.class.getSimpleName();

    // 成员
    private List<FileEntity> mData;

    public LocalMusicAdapter(Context context, List<FileEntity> data, int layoutId) {
        super(context, data, layoutId);
        mData = data;

    }

    /**
     * 隐藏掉最后一行
     */
    private void hideLastLine(BaseViewHolder holder, int position) {
        if (mData != null) {
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.line, false);
            } else {
                holder.setVisible(R.id.line, true);
            }
        }
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, FileEntity item, int position) {
        holder.setText(R.id.text_name, item.getName());
        // format reads a number as milliseconds, so 185000 shows "03:05"; only minutes and seconds
        // appear.
        SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
        // 时长按UTC格式化，避免时区偏移影响分钟数
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        holder.setText(R.id.text_duration, durationFormat.format(item.getDuration()));
        if (!TextUtils.isEmpty(item.getArtist())) {
            holder.setText(R.id.text_artist, item.getArtist());
        } else {
            // Clearing the artist explicitly means the row never keeps a previous artist.
            holder.setText(R.id.text_artist, "");
        }
    }

    public void update(List<FileEntity> mLocalMusic) {
        for (FileEntity locaMusic : mLocalMusic) {
            // contains uses FileEntity.equals to judge duplicates, and mLocalMusic must not be
            // null.
            if(!mData.contains(locaMusic)){
                mData.add(locaMusic);
            }

        }
        // Refreshes every row, not only the added ones.
        notifyDataSetChanged();
    }

}
