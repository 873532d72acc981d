/*
 * Binds local works awaiting upload into rows showing a name, video count and duration, video
 * size, a thumbnail, a progress bar and an upload button. The button's text and clickability
 * follow the work's loading state. Totals come from one pass over the work's files. Taps on the
 * upload and label buttons go to one ChildClickListener2 with the row position, if a listener is
 * set at tap time.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.LocalWorks;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.StringUtilOld;
import com.galdenix.view.widget.HProgressBar;

import java.util.List;

/**
 * 描述:我的剪辑上传adapter
 * =====================
 */
public class UploadingAdapter extends BaseAdapter<LocalWorks> {

    private static final String TAG = UploadingAdapter.class.getSimpleName();

    private ChildClickListener2 childClickListener;

    public UploadingAdapter(Context context, List<LocalWorks> mlistData, int layoutId) {
        super(context, mlistData, layoutId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, LocalWorks localWorks, final int position) {
        holder.setText(R.id.text_localworks_name, localWorks.getName());

        final TextView uploadView = (TextView) holder.getView(R.id.btn_upload);
        HProgressBar progressBar = (HProgressBar) holder.getView(R.id.progress_loading);

        List<FileEntity> files = localWorks.getFiles();
        if (files != null) {
            int video_count = 0;
            int duration = 0;
            long videoSize = 0;
            long size = 0;
            // Files of type 0 count as videos and add to the count, duration and video size, while
            // every file adds to the total size. For example, videos of size 10 and 20 with
            // durations 5 and 7, plus another file of size 1, give count 2, duration 12, video
            // size 30 and total size 31.
            for (FileEntity entity : files) {
                if (entity.getFileType() == 0) {
                    ++video_count;
                    duration += entity.getDuration();
                    videoSize += entity.getSize();
                }
                size += entity.getSize();
            }

            // The label state, counts, thumbnail and click handlers are bound for every work,
            // uploading or not, so a recycled row never keeps the previous work's values.
            if (localWorks.getLabels() != null) {
                // A non-null label object marks the label button selected.
                holder.getView(R.id.btn_label).setSelected(true);
            } else {
                holder.getView(R.id.btn_label).setSelected(false);
            }

            holder.setText(R.id.text_lens_count, String.format(context.getString(R.string.upload_lens_count),
                    video_count, duration));

            // Only the video bytes appear as the size text; the total that includes other files
            // goes to the progress bar.
            holder.setText(R.id.text_lens_size, StringUtilOld.formatFileSize(videoSize));

            // The thumbnail comes from the first file's path, so the file list needs at least one
            // entry.
            ImageLoaderUtil.loadNetImage(context, R.drawable.music_default_bg,
                    R.drawable.music_default_bg, localWorks.getFiles().get(0).getPath(),
                    (ImageView) holder.getView(R.id.image_thumb));

            uploadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so one set after binding still
                    // receives taps.
                    if (childClickListener != null) {
                        childClickListener.onChildClickListener(v, position);
                    }
                }
            });

            holder.setOnClickListener(R.id.btn_label, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClickListener != null) {
                        childClickListener.onChildClickListener(v, position);
                    }
                }
            });

            // The progress bar gets the total size of all files together with the progress stored
            // on the work.
            progressBar.setProgress(size, localWorks.getProgress(), 0, 0, 0);

            Log.e(TAG, "LoadingState:" + localWorks.getLoadingState());
            // loading states: 0 not uploaded, 1 uploading, 2 finished, 3 failed
            switch (localWorks.getLoadingState()) {
                // The button stays clickable in states 0 and 3, so a failed upload can be started
                // again, and stops taking clicks while uploading or finished; any other state
                // leaves the button as it was.
                case 0:
                    uploadView.setSelected(false);
                    uploadView.setText(R.string.upload);
                    if (!uploadView.isClickable()) {
                        uploadView.setClickable(true);
                    }
                    break;
                case 1:
                    uploadView.setSelected(true);
                    uploadView.setText(R.string.uploading);
                    if (uploadView.isClickable()) {
                        uploadView.setClickable(false);
                    }
                    break;
                case 2:
                    uploadView.setSelected(true);
                    uploadView.setText(R.string.upload_finish);
                    if (uploadView.isClickable()) {
                        uploadView.setClickable(false);
                    }
                    break;
                case 3:
                    uploadView.setSelected(true);
                    uploadView.setText(R.string.upload_fail);
                    uploadView.setClickable(true);
                    break;
            }
        }
    }


    public void setOnChildClickListener(ChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }

}
