/*
 * Binds each subtitle line of a LinkedList to an editable row. Every edit is reported, with the
 * row's index, to the Context, which is cast to OnSubtitlesListener and so must implement it. The
 * last row takes focus on bind, and rows are marked not recyclable so each EditText stays with its
 * own line.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;

import java.util.LinkedList;

/**
 * 描述:编辑字幕adapter
 * =====================
 */
public class SubtitlesAdapter extends BaseAdapter<String> {

    private static final String TAG = SubtitlesAdapter.class.getSimpleName();

    private Context mContext;

    private LinkedList<String> mData;

    public SubtitlesAdapter(Context context, LinkedList<String> subtitles, int layoutId) {
        super(context, subtitles, layoutId);
        mData = subtitles;
        mContext = context;
    }

    @Override
    protected void convert(Context context, final BaseViewHolder holder, final String subtitles, final int position) {
        EditText mEdit = holder.getView(R.id.edit_subtitles);
        // The previous watcher is kept in a tag under the edit field's id and removed before
        // setText, so filling the field for this bind is not reported to the listener as an edit.
        Object oldWatcher = mEdit.getTag(R.id.edit_subtitles);
        if (oldWatcher instanceof TextWatcher) {
            mEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        mEdit.setText(mData.get(position));

        Log.e(TAG, "edit:" + mEdit.getText().toString().trim());
        Log.e(TAG, "subtitles:" + subtitles);
        Log.e(TAG, "position:" + position);

        // Only the last line asks for focus, so it is the one ready for typing after a bind.
        if (position == mData.size() - 1) {
            mEdit.setFocusable(true);
            mEdit.setFocusableInTouchMode(true);
            mEdit.requestFocus();
        }

        // One watcher is kept per EditText and reports the row's current adapter position.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                OnSubtitlesListener listener = (OnSubtitlesListener) mContext;
                // The position is read when the text changes, not captured at bind; a negative
                // value means the holder has no adapter position, and the edit is then not
                // reported.
                int current = holder.getAdapterPosition();
                if (listener != null && current >= 0) {
                    listener.subtitles(current, s.toString());
                }
            }
        };
        mEdit.setTag(R.id.edit_subtitles, watcher);
        mEdit.addTextChangedListener(watcher);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Each bound holder is kept out of the recycler pool, so an EditText never moves to
        // another line while its watcher is attached.
        holder.setIsRecyclable(false);
    }

    public interface OnSubtitlesListener {
        void subtitles(int index, String text);
    }

}
