/*
 * Binds Works items to rows with a price label and image, and routes taps on the revamp-price text
 * and the delete image to a ChildClickListener2 along with the row position. convert installs both
 * click handlers on every bind, but the listener field is only read when a tap happens.
 * setOnChildClickListener must therefore be called before the user can tap, or the tap throws
 * NullPointerException.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Works;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MineLensDetailAdapter extends BaseAdapter<Works> {
    private static final String TAG = MineLensDetailAdapter.class.getSimpleName();

    private ChildClickListener2 childClickListener;

    public MineLensDetailAdapter(Context context, List<Works> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Both handlers capture this bind's position as a final value and pass the clicked view, so
     * the caller tells the two targets apart by v.
     */
    private void childClickListener(BaseViewHolder holder, final int position) {
        holder.setOnClickListener(R.id.text_revamp_price, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onChildClickListener(v, position);
            }
        });

        holder.setOnClickListener(R.id.image_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onChildClickListener(v, position);
            }
        });
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Works item, int position) {
        Log.e(TAG, "Lens:" + item.toString());
        // A free price is detected by an exact text match with "0.0". A price string such as "0"
        // or "0.00" goes to the formatted branch, and a null price throws.
        if (item.getPrice().equals("0.0")) {
            holder.setText(R.id.text_price, context.getResources().getString(R.string.free));
        } else {
            holder.setText(R.id.text_price, String.format(context.getResources().getString(R.string.price), item.getPrice()));
        }
        ImageView image = holder.getView(R.id.image_lens);
        ImageLoaderUtil.loadNetImage(context, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), image);

        childClickListener(holder, position);
    }

    public void setOnChildClickListener(ChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }
}
