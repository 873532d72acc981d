/*
 * Binds each invited UserInfo to a row that shows its small avatar, loaded from the network, and
 * its activity user name.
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

/**
 * Description ：邀请成员适配器
 */

public class InvitationMemberAdapter extends BaseAdapter<UserInfo> {

    public InvitationMemberAdapter(Context context, List<UserInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, UserInfo item, int position) {

        // The avatar comes from the small image URL, and the name comes from the activity user
        // name rather than any other name field.
        ImageLoaderUtil.loadNetImage(context, item.getImageMini(),
                (ImageView) holder.getView(R.id.image_header));
        holder.setText(R.id.text_name, item.getActivityUserName());
    }
}
