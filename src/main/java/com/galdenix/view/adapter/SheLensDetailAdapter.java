/*
 * Binds lens Works showing a price, a random download count, a cover, a selection checkbox and a
 * date; tapping the cover plays the lens in VideoPlayerActivity. Selections are written into the
 * list itself, and the list is kept in a static field so selectedLens and selectedLensPrice can
 * read it without an adapter instance. Those static methods always see the list of the adapter
 * built most recently. Checkbox changes are also reported to the onChoiceListener, which must be
 * set before the first change.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Works;
import com.galdenix.utils.Constants;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.view.VideoPlayerActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SheLensDetailAdapter extends BaseAdapter<Works> {

    /**
     * Static and shared by every instance; each constructor call overwrites it with its own list.
     */
    private static List<Works> mDates;

    public SheLensDetailAdapter(Context context, List<Works> list, int layoutId) {
        super(context, list, layoutId);
        mDates = list;
    }

    private static final String TAG = SheLensDetailAdapter.class.getSimpleName();

    /**
     * Returns a new list of the selected items in list order. It is empty when nothing is selected
     * or when no adapter has been built yet.
     */
    public static List<Works> selectedLens() {
        List<Works> lenses = new ArrayList<>();
        if (mDates != null) {
            for (Works lens : mDates) {
                if (lens.isSelected()) {
                    lenses.add(lens);
                }
            }
        }
        return lenses;
    }

    /**
     * Adds up the prices of the selected lenses as decimals, e.g. "1.5" and "2.0" give "3.5". With
     * nothing selected it returns "0.0". A price that can't be parsed throws
     * NumberFormatException.
     */
    public static String selectedLensPrice() {
        BigDecimal price = new BigDecimal("0.0");
        if (mDates != null) {
            for (Works lens : mDates) {
                if (lens.isSelected()) {
                    price = price.add(new BigDecimal(lens.getPrice().trim()));
                }
            }
        }
        return price.toPlainString();
    }


    @Override
    protected void convert(final Context context, BaseViewHolder holder, Works item, final int position) {
        Log.e(TAG, "Lens:" + item.toString());
        // Only the exact string "0.0" clears the price label because the test is string equality,
        // so "0" or "0.00" are still formatted into R.string.price.
        if (!item.getPrice().equals("0.0")) {
            holder.setText(R.id.text_price, String.format(context.getResources().getString(R.string.price), item.getPrice()));
        } else {
            holder.setText(R.id.text_price, "");
        }
        // The count is a random number from 0 to 99, drawn on every bind, so it changes whenever a
        // row is rebound.
        String peopleCount = (int) (Math.random() * 100) + "人下载";
        holder.setText(R.id.text_downloads, peopleCount);
        ImageLoaderUtil.loadNetImage(context, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), (ImageView) holder.getView(R.id.image_lens));


        holder.getView(R.id.image_lens).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Constants.INDEX is set to true before the player starts. The bundle carries the
                // file path of the item at the position captured during this bind, along with a
                // BUNDLE_EVENT marker.
                Constants.INDEX = true;
                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_VIDEO_PATH", mDates.get(position).getFilePath());
                bundle.putString("BUNDLE_EVENT", "BUNDLE_EVENT");
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        });


        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_choice);
        // The old listener is detached before the saved state is restored. Otherwise setChecked on
        // a recycled row would fire the previous row's listener and overwrite that row's
        // selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelected());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new state in the item at the captured position, then notifies the
                // listener; the listener is called without a null check.
                mDates.get(position).setSelected(isChecked);
                mChoiceListener.onChoiceLister(position, isChecked);
            }
        });

        String time = item.getCreateTime();
        // Same date trimming as above: the text before the first space is kept, and a value
        // without a space throws.
        holder.setText(R.id.text_time, time.substring(0, time.indexOf(" ")));
    }

    private onChoiceListener mChoiceListener;

    public void setOnChoiceListener(onChoiceListener listener) {
        mChoiceListener = listener;
    }

    public interface onChoiceListener {
        void onChoiceLister(int position, boolean choice);
    }
}
