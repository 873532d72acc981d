/*
 * Binds mega-event entries into list rows and opens a detail screen when a row is tapped. convert
 * fills the title, the day part of the creation time, the enrolment count and a network backdrop
 * image for each row. It stores the row position as a string tag on the row view, and the click
 * handler parses that tag back to look up the entry in the same list passed to the constructor.
 * show then packs the entry's id and title into a Bundle and starts MegaEventDetailActivity from
 * the given context.
 */
package com.galdenix.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.MegaEvent;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.Logi;
import com.galdenix.view.MegaEventDetailActivity;

import java.util.List;

public class AboutFilmMegaEventAdapter extends BaseAdapter<MegaEvent> {
    private static final String TAG = AboutFilmMegaEventAdapter.class.getSimpleName();
    private List<MegaEvent> mData;

    public AboutFilmMegaEventAdapter(Context context, List<MegaEvent> data, int layout) {
        super(context, data, layout);
        // The list reference is kept so the click handler can read the tapped entry by position.
        this.mData = data;
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, MegaEvent item, int position) {
        Log.e(TAG, item.toString());
        holder.setText(R.id.text_title, item.getTitle());
        String createTime = item.getCreateTime();
        // Keeps only the text before the first space, so a value of the form "day time" shows just
        // the day part.
        holder.setText(R.id.text_time, createTime.substring(0, createTime.indexOf(" ")));
        holder.setText(R.id.text_join_count, String.format(context.getString(R.string.enrol_count), item.getPeoplesInActivity()));

        // The default backdrop is passed both as the placeholder and as the error image.
        ImageLoaderUtil.loadNetImage(context, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), (ImageView) holder.getView(R.id.image_backdrop));
        // The position is saved as a String tag; the click handler parses it back with
        // Integer.parseInt.
        holder.itemView.setTag(position + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while parsing the tag or looking up the entry is caught and logged,
                // so a bad tap does nothing instead of crashing.
                try {
                    Logi.i(view.getTag() + "");
                    int index = Integer.parseInt(view.getTag() + "");
                    show(context, mData.get(index).getId(), mData.get(index).getTitle());
                } catch (Exception e) {
                    Logi.e(e);
                }
            }
        });
    }

    /**
     * 具体的Activity跳转方法
     */
    public void show(Context context, String id, String title) {
        Bundle bundle = new Bundle();
        // The detail screen reads these two keys to know which event to load and what title to
        // show.
        bundle.putString("BUNDLE_MEGA_EVENT_ID", id);
        bundle.putString("BUNDLE_MEGA_EVENT_TITLE", title);
        // The context must be an Activity; it is cast here and used to start the detail screen.
        Activity from = (Activity) context;
        Class<MegaEventDetailActivity> pushClass = MegaEventDetailActivity.class;
        Intent intent = new Intent(context, pushClass);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        from.startActivity(intent);
    }
}
