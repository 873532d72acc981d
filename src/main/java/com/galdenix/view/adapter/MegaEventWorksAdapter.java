/*
 * Binds Works items to rows with the author's small avatar, the work's image, author name, work
 * name and a location line. Whole-row clicks are forwarded, with the row position, to an optional
 * ChildClickListener. The listener is read when a row is bound, so it must be set before binding,
 * or the list refreshed afterwards, for clicks to be wired.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Works;
import com.galdenix.utils.ChildClickListener;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MegaEventWorksAdapter extends BaseAdapter<Works> {
    private static final String TAG = MegaEventWorksAdapter.class.getSimpleName();

    ChildClickListener childClickListener;

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public MegaEventWorksAdapter(Context context, List<Works> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Works item, int position) {
        ImageView imageHeader = holder.getView(R.id.image_header_icon);
        ImageLoaderUtil.loadNetImage(context, R.mipmap.icon_default_header, R.mipmap.icon_default_header, item.getUserImageMini(), imageHeader);

        ImageView imageBackdrop = holder.getView(R.id.image_backdrop);
        ImageLoaderUtil.loadNetImage(context, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getImage(), imageBackdrop);

        holder.setText(R.id.text_name, item.getCreateUserName());
        holder.setText(R.id.text_signature, item.getName());
        // The four location parts are joined with no separator, and a null part is appended as the
        // text "null".
        holder.setText(R.id.btn_location, item.getCountry() + item.getProvince() + item.getCity() + item.getArea());

        if (childClickListener != null) {
            // The position is stored in the tag as a string and parsed back in onClick, so a tap
            // reports the position from this view's latest bind.
            holder.itemView.setTag(position + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onChildClickListener(v, Integer.parseInt(v.getTag() + ""));
                }
            });
        }
    }
}
