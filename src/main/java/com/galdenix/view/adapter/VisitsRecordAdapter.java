/*
 * Displays a two-level expandable list. Group rows (FileGroup) show a path, a date and an up or
 * down arrow, and expand or collapse their children when tapped. Child rows (FileEntity) show a
 * network thumbnail with a video marker. The constructor maps each item view type to a layout, and
 * convert binds each row according to that type. Thumbnail taps go to the listener set through
 * setOnItemClickListener, which is called as videoClick or photoClick depending on the file type.
 */
package com.galdenix.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selnonix.sectionrecyclerview.BaseMultiItemQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.galdenix.R;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileGroup;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class VisitsRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = VisitsRecordAdapter.class.getSimpleName();
    /**
     * Registers one layout per item type. Each item must report TYPE_LEVEL_PATIENT or
     * TYPE_LEVEL_FILE, because convert casts the item by view type and binds nothing for any other
     * type.
     */
    public VisitsRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_PATIENT, R.layout.item_visits_record_header);
        addItemType(TYPE_LEVEL_FILE, R.layout.item_visits_record_info);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_PATIENT:
                final FileGroup patient = (FileGroup) item;
                holder.setText(R.id.text_name, patient.getPath())
                        .setImageResource(R.id.image_arrow, patient.isExpanded() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
                holder.setText(R.id.text_time, patient.getDate());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time.
                        // Expanding or collapsing an earlier group shifts the adapter positions of
                        // the rows below it.
                        int pos = holder.getAdapterPosition();
                        if (patient.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_FILE:
                final FileEntity fileEntity = (FileEntity) item;
                // File type 0 is shown as a video: the play marker is visible and the thumbnail
                // comes from getThumbPath. Any other type hides the marker and loads the file's
                // own path as the image.
                if (fileEntity.getFileType() == 0) {
                    holder.setVisible(R.id.image_video, true);
                    ImageLoaderUtil.loadNetImageVideo(mContext,R.drawable.default_loading,R.drawable.default_loading, fileEntity.getThumbPath(), (ImageView) holder.getView(R.id.image_thumb));
                } else {
                    holder.setVisible(R.id.image_video, false);
                    ImageLoaderUtil.loadNetImageVideo(mContext,R.drawable.default_loading,R.drawable.default_loading, fileEntity.getPath(), (ImageView) holder.getView(R.id.image_thumb));
                }
                holder.setOnClickListener(R.id.image_thumb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // Taps do nothing until a listener has been set. File types other than 0
                        // and 1 fall through the switch and are ignored.
                        if (childClickListener != null) {
                            switch (fileEntity.getFileType()) {
                                case 0:
                                    childClickListener.videoClick(fileEntity, pos);
                                    break;
                                case 1:
                                    childClickListener.photoClick(fileEntity, pos);
                                    break;
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Receives thumbnail taps. It is set through setOnItemClickListener and may stay null.
     */
    private OnChildClickListener childClickListener;

    public void setOnItemClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * View type values that the items must return. They select the layouts registered in the
     * constructor.
     */
    public static final int TYPE_LEVEL_PATIENT = 0;
    public static final int TYPE_LEVEL_FILE = 1;

    /**
     * Callback for thumbnail taps. It receives the tapped entity and its adapter position at click
     * time.
     */
    public interface OnChildClickListener {
        void photoClick(FileEntity fileEntity, int pos);

        void videoClick(FileEntity fileEntity, int pos);
    }
}
