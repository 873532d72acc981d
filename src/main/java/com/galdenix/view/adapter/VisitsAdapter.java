/*
 * Shows a two-level upload list: FileGroup header rows followed by their FileEntity rows, each
 * level with its own layout registered in the constructor. Headers show the group's path, an
 * expand arrow and a progress bar, and report upload and arrow taps to an OnChildClickListener.
 * File rows show a video marker, a local thumbnail, a name and a date. convert picks the branch
 * from the holder's view type, so each item must be a FileGroup or FileEntity matching its type.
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
import com.galdenix.utils.Logi;
import com.galdenix.utils.StringUtilOld;
import com.galdenix.view.widget.HProgressBar;

import java.util.List;

/**
 * 描述:我的剪辑上传列表
 * =====================
 */
public class VisitsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = VisitsAdapter.class.getSimpleName();

    /**
     * View type values for header rows and file rows; convert casts items by these, so an item
     * whose type does not match its class throws ClassCastException.
     */
    public static final int TYPE_LEVEL_PATIENT = 0;
    public static final int TYPE_LEVEL_FILE = 1;

    private OnChildClickListener childClickListener;

    public VisitsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_PATIENT, R.layout.item_patient_header);
        addItemType(TYPE_LEVEL_FILE, R.layout.item_patient_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_PATIENT:
                final FileGroup patient = (FileGroup) item;

                // The header's upload button is hidden on every bind, though its text, state and
                // handler are still set below.
                holder.setVisible(R.id.btn_upload, false);
                // The group's path is its title, and the arrow points up while the group is
                // expanded and down while it is collapsed.
                holder.setText(R.id.text_name, patient.getPath())
                        .setImageResource(R.id.image_arrow, patient.isExpanded() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);

                HProgressBar progressBar = (HProgressBar) holder.getView(R.id.progress_loading);
                // The group's duration and size are passed as the first two progress arguments.
                progressBar.setProgress(patient.getDuration(), patient.getSize(), 0, 0, 0);

                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than at bind, since expanding or
                        // collapsing groups shifts the rows below. One listener serves both
                        // buttons and tells them apart by view id.
                        int position = holder.getAdapterPosition();
                        switch (v.getId()) {
                            case R.id.btn_upload:
                                if (childClickListener != null) {
                                    childClickListener.upload(patient, position);
                                }
                                break;
                            case R.id.image_arrow:
                                if (childClickListener != null) {
                                    childClickListener.arrow(patient, position);
                                }
                                break;
                        }
                    }
                };
                holder.setOnClickListener(R.id.btn_upload, l);
                holder.setOnClickListener(R.id.image_arrow, l);

                TextView uploadView = (TextView) holder.getView(R.id.btn_upload);
                // loading states: 0 not uploaded, 1 uploading, 2 finished, 3 failed
                switch (patient.getCount()) {
                    case 0:
                        uploadView.setSelected(false);
                        uploadView.setText(R.string.upload);
                        break;
                    case 1:
                        uploadView.setSelected(true);
                        uploadView.setText(R.string.uploading);
                        break;
                    case 2:
                        uploadView.setSelected(true);
                        uploadView.setText(R.string.upload_finish);
                        break;
                    case 3:
                        uploadView.setSelected(true);
                        uploadView.setText(R.string.upload_fail);
                        break;
                }
                break;

            case TYPE_LEVEL_FILE:
                final FileEntity entity = (FileEntity) item;
                // Type 0 marks a video, which makes the video icon visible.
                if (entity.getFileType() == 0) {
                    holder.setVisible(R.id.image_video, true);
                } else {
                    holder.setVisible(R.id.image_video, false);
                }
                Logi.i("VisitsAdapter:" + entity.getPath());
                ImageLoaderUtil.loadLocalImage(mContext, entity.getPath(),
                        (ImageView) holder.getView(R.id.image_thumb));
                holder.setText(R.id.text_name, entity.getName());
                // The file date is shown as year-month-day only.
                holder.setText(R.id.text_time, StringUtilOld.dateToString(entity.getDate(), "yyyy-MM-dd"));
                break;
        }
    }


    /**
     * Sets the listener for header upload and arrow taps; it is read at tap time, so it may be set
     * after rows are bound.
     */
    public void setOnItemClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Callbacks from header rows, each given the group and its current adapter position.
     */
    public interface OnChildClickListener {

        void upload(FileGroup group, int position);

        void arrow(FileGroup group, int position);
    }

}
