/*
 * Renders a two-level RecyclerView list in which each FileGroup is a header row and each
 * FileEntity is a file row, choosing the layout from each item's type. Header rows show a progress
 * bar and an upload button whose text and selected state follow the group's count. Taps on a
 * header's arrow or upload button go to the registered OnChildClickListener with the row's current
 * position. File rows show a thumbnail loaded from the file's path, its name, a date and a video
 * marker.
 */
package com.galdenix.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnonix.sectionrecyclerview.BaseMultiItemQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.galdenix.R;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileGroup;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.StringUtilOld;
import com.galdenix.view.widget.HProgressBar;

import java.util.List;

public class PatientAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_PATIENT = 0;
    public static final int TYPE_LEVEL_FILE = 1;

    private OnChildClickListener childClickListener;

    /**
     * Each item must report type 0 only if it is a FileGroup and type 1 only if it is a
     * FileEntity, because convert casts by view type.
     */
    public PatientAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_PATIENT, R.layout.item_patient_header);
        addItemType(TYPE_LEVEL_FILE, R.layout.item_patient_info);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_PATIENT:
                final FileGroup patient = (FileGroup) item;
                holder.setText(R.id.text_name, patient.getPath())
                        .setImageResource(R.id.image_arrow, patient.isExpanded() ?
                                R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
                HProgressBar progressBar = holder.getView(R.id.progress_loading);
                // The progress bar is driven by the group's duration and size, and the last three
                // arguments are always zero here.
                progressBar.setProgress(
                        patient.getDuration(), patient.getSize(), 0L, 0L, 0L);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, so it stays
                        // correct after rows above are inserted or removed.
                        int pos = holder.getAdapterPosition();
                        switch (v.getId()) {
                            case R.id.image_arrow:
                                if (childClickListener != null) {
                                    childClickListener.arrow(patient, pos);
                                }
                                break;
                            case R.id.btn_upload:
                                if (childClickListener != null) {
                                    childClickListener.upload(patient, pos);
                                }
                                break;
                        }
                    }
                };
                holder.setOnClickListener(R.id.btn_upload, listener);
                holder.setOnClickListener(R.id.image_arrow, listener);
                TextView textUpload = holder.getView(R.id.btn_upload);
                // A count of 0 shows the idle upload label, 1 uploading, 2 finished and 3 failed.
                // Any other value leaves whatever text and state a recycled view already had.
                switch (patient.getCount()) {
                    case 0:
                        textUpload.setSelected(false);
                        textUpload.setText(R.string.upload);
                        break;
                    case 1:
                        textUpload.setSelected(true);
                        textUpload.setText(R.string.uploading);
                        break;
                    case 2:
                        textUpload.setSelected(true);
                        textUpload.setText(R.string.upload_finish);
                        break;
                    case 3:
                        textUpload.setSelected(true);
                        textUpload.setText(R.string.upload_fail);
                        break;
                }
                break;
            case TYPE_LEVEL_FILE:
                final FileEntity file = (FileEntity) item;
                // A fileType of 0 shows the video marker over the thumbnail, and any other type
                // hides it.
                if (file.getFileType() == 0) {
                    holder.setVisible(R.id.image_video, true);
                } else {
                    holder.setVisible(R.id.image_video, false);
                }
                ImageLoaderUtil.loadLocalImage(mContext, file.getPath(),
                        (ImageView) holder.getView(R.id.image_thumb));
                holder.setText(R.id.text_name, file.getName())
                        .setText(R.id.text_time, StringUtilOld.dateToString(file.getDate(), "yyyy-MM-dd"));
                break;
            default:
                break;
        }
    }

    /**
     * Despite the name, this registers the header arrow and upload listener; while it is null,
     * those taps do nothing.
     */
    public void setOnItemClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public interface OnChildClickListener {
        void arrow(FileGroup patient, int pos);

        void upload(FileGroup patient, int pos);
    }

    private static final String TAG = PatientAdapter.class.getSimpleName();

}
