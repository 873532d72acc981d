/*
 * Binds UserInfo items to cells showing the user's small avatar image and the activity user name.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.UserInfo;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MemberAdapter extends BaseAdapter<UserInfo> {

    public MemberAdapter(Context context, List<UserInfo> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    protected void convert(Context context, BaseViewHolder holder, UserInfo item, int position) {
        ImageView image = holder.getView(R.id.image_header);
        // Uses the loadNetImage overload that takes no placeholder or error drawable.
        ImageLoaderUtil.loadNetImage(context, item.getImageMini(), image);

        holder.setText(R.id.text_name, item.getActivityUserName());
    }
}
