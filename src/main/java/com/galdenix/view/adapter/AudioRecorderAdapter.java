/*
 * Lists recorded audio files with name, duration and date, hiding the divider under the last row.
 * update merges new files into the same list the adapter was built with and refreshes the view.
 */
package com.galdenix.view.adapter;

import android.content.Context;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.StringUtilOld;

import java.text.SimpleDateFormat;
import java.util.List;

public class AudioRecorderAdapter extends BaseAdapter<FileEntity> {
    private static final String TAG = AudioRecorderAdapter.class.getSimpleName();
    private List<FileEntity> mData;

    public AudioRecorderAdapter(Context context, List<FileEntity> data, int layout) {
        super(context, data, layout);
        this.mData = data;
    }

    /**
     * 隐藏最后一条分割线
     */
    private void hideLastLine(BaseViewHolder holder, int position) {
        // Rows are recycled, so the divider is set back to visible on every row except the last.
        if (null != mData) {
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.line, false);
            } else {
                holder.setVisible(R.id.line, true);
            }
        }
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, FileEntity item, int position) {
        hideLastLine(holder, position);
        holder.setText(R.id.text_recorder_name, item.getName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        // The duration is cast to int and formatted as a Number, which SimpleDateFormat treats as
        // milliseconds. For example, 75000 gives "01:15".
        holder.setText(R.id.text_recorder_duration, simpleDateFormat.format((int) item.getDuration()));
        // The date text is left unset when the file has no date.
        if (item.getDate() != null)
            holder.setText(R.id.text_recorder_data, StringUtilOld.dateToString(item.getDate(), "yyyy年MM月dd日"));

    }

    public void update(List<FileEntity> data) {
        // Entries already present according to contains, which relies on FileEntity equality, are
        // skipped, so repeated updates do not add duplicates.
        for (FileEntity entity : data) {
            if (!mData.contains(entity))
                mData.add(entity);
        }
        notifyDataSetChanged();
    }
}
