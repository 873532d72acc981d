/*
 * Shows local lens files grouped under expandable date headers. The list mixes FileSection headers
 * of type TYPE_LEVEL_DATE with FileEntity rows of type TYPE_LEVEL_FILE. The constructor maps each
 * type to its layout, and convert casts each item according to the holder's view type. Tapping a
 * header expands or collapses its group. In a file row, the checkbox, share button and thumbnail
 * each report the row's current adapter position to the listener set with setOnItemClickListener.
 */
package com.galdenix.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnonix.sectionrecyclerview.BaseMultiItemQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.galdenix.R;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileSection;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.StringUtilOld;

import java.util.List;

/**
 * Description ：镜头列表适配器
 */

public class LensExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = LensExpandableAdapter.class.getSimpleName();

    /**
     * These are the view type ids; each item's type must be one of them for the casts in convert
     * to hold.
     */
    public final static int TYPE_LEVEL_DATE = 0;
    public final static int TYPE_LEVEL_FILE = 1;

    public LensExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_DATE, R.layout.item_expandable_date);
        addItemType(TYPE_LEVEL_FILE, R.layout.item_expandable_lens);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_DATE:

                // Header rows are FileSection items, and the arrow points up while the group is
                // open.
                final FileSection rankDate = (FileSection) item;
                holder.setText(R.id.text_date, rankDate.getTitle())
                        .setImageResource(R.id.image_arrow, rankDate.isExpanded()
                                ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct after expand and collapse insert or remove rows above.
                        int pos = holder.getAdapterPosition();
                        if (rankDate.isExpanded()) {
                            // An open group collapses and a closed one expands, so each tap
                            // toggles the group.
                            collapse(pos);
                        } else {
                            expand(pos);
                        }

                    }
                });
                break;

            case TYPE_LEVEL_FILE:
                final FileEntity file = (FileEntity) item;

                // Only states 10000 and 10002 change the share-state view's visibility here; any
                // other value leaves it as it is.
                switch (file.getFileState()) {
                    case 10000:
                        holder.setVisible(R.id.text_share_state, true);
                        break;
                    case 10002:
                        holder.setVisible(R.id.text_share_state, false);
                        break;
                    default:
                        break;
                }

                ImageLoaderUtil.loadLocalImage(mContext, file.getPath(),
                        (ImageView) holder.getView(R.id.image_thumb));

                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_choice);
                checkBox.setChecked(file.isChecked());
                // The text is the duration's string form with ".0 s" appended.
                holder.setText(R.id.text_duration, String.valueOf(file.getDuration()) + ".0 s");

                // The location and date are only written when present; a missing value leaves the
                // view's current text in place.
                if (file.getLocationAddress() != null) {
                    holder.setText(R.id.text_location, file.getLocationAddress());
                }

                // 选中后展示打点
                if (file.isChecked()) {
                    // A checked row gets the dotted background on text_coin_num, while unchecked
                    // rows hide that view completely.
                    TextView textView = (TextView) holder.getView(R.id.text_coin_num);
                    textView.setBackgroundResource(R.mipmap.icon_select_dotted);
                    holder.getView(R.id.text_coin_num).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.text_coin_num).setVisibility(View.GONE);
                }

                // A shared file shows its price in text_coin and a selected button offering to
                // cancel; an unshared file hides the price and offers to share.
                if (file.isShare()) {
                    holder.setVisible(R.id.text_coin, true);
                    holder.getView(R.id.text_share_state).setSelected(true);
                    holder.setText(R.id.text_share_state, R.string.cancel_share);

                    // getPrice is the format argument for R.string.amount_price.
                    holder.setText(R.id.text_coin,
                            String.format(mContext.getResources()
                                    .getString(R.string.amount_price), file.getPrice()));
                } else {
                    holder.setVisible(R.id.text_coin, false);
                    holder.getView(R.id.text_share_state).setSelected(false);
                    holder.setText(R.id.text_share_state, R.string.share);
                }

                if (file.getDate() != null) {
                    // Uses the pattern "yyyy.MM.dd  HH.mm.ss", with dots between units and two
                    // spaces between the date and the time.
                    holder.setText(R.id.text_date, StringUtilOld.dateToString(file.getDate(),
                            "yyyy.MM.dd  HH.mm.ss"));
                }

                // The checkbox is tagged with the file's uuid.
                checkBox.setTag(file.getUuid());
                // This listener is attached after the setChecked call above, so that call does not
                // reach it.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        /**
                         * 回调选中状态
                         */
                        if (itemClickListener != null) {
                            // The position is taken at click time, so it matches the row's current
                            // place in the expanded list, header rows included.
                            int position = holder.getAdapterPosition();
                            itemClickListener.onChecked(isChecked, position);
                        }
                        try {
                            // text_coin_num is found through the checkbox's parent, so both views
                            // must share that parent in item_expandable_lens.
                            View view = (View)buttonView.getParent();

                            TextView textView = (TextView) view.findViewById(R.id.text_coin_num);
                            // The view is hidden first and shown with the dotted background only
                            // when checked. Any failure in the lookup is logged and skipped.
                            textView.setVisibility(View.GONE);

                            if (isChecked) { // 选中
                                textView.setBackgroundResource(R.mipmap.icon_select_dotted);
                                textView.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            Logi.e(e);
                        }
                    }
                });

                // The share button only reports the row position; the share state changes only
                // through the listener.
                holder.setOnClickListener(R.id.text_share_state, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 回调设置分享
                         */
                        if (itemClickListener != null) {
                            int position = holder.getAdapterPosition();
                            itemClickListener.onShareClick(position);
                        }
                    }
                });
                // A tap on the thumbnail asks the listener to play the file at this position.
                holder.setOnClickListener(R.id.image_thumb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 回调播放视频
                         */
                        if (itemClickListener != null) {
                            int position = holder.getAdapterPosition();
                            itemClickListener.onVideo(position);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    // 回调事件
    public interface OnItemClickListener {

        /**
         * onShareClick fires for the share button, onVideo for the thumbnail, and onChecked for a
         * checkbox toggle together with its new state. Each receives the adapter position, which
         * counts date header rows too.
         */
        void onShareClick(int position);
        void onVideo(int position);
        void onChecked(boolean isChecked, int position);
    }

    private void updateListText() {
    }

    /**
     * This stays null until setOnItemClickListener is called. Every callback checks it first, so
     * rows still work without a listener.
     */
    private OnItemClickListener itemClickListener; // 监听者

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
