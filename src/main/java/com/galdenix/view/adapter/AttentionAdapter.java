/*
 * Binds a followed-users list: an avatar cropped to a circle, the name, the signature, and a
 * follow button. The button text depends on three ids. login is the signed-in user id read from
 * shared preferences, id is the owner of the list passed in, and each item carries its own user id
 * and attention state. Taps on the button are forwarded to a ChildClickListener2 with the row
 * position, so the caller decides what the tap does.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdenix.R;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.AttentionUser;
import com.galdenix.utils.SharedPreferencesUtil;

import java.util.List;

public class AttentionAdapter extends BaseAdapter<AttentionUser> {
    private List<AttentionUser> mData;
    /**
     * Signed-in user id from shared preferences; 0 when none has been stored.
     */
    private int login;
    /**
     * Id of the user whose list is being shown.
     */
    private int id;
    private ChildClickListener2 childClickListener;

    public AttentionAdapter(Context context, List<AttentionUser> data, int layout, int id) {
        super(context, data, layout);
        this.mData = data;

        this.id = id;

        // The value must have been stored as an Integer, because it is cast directly.
        login = (Integer) SharedPreferencesUtil.getParam(context, "SHARE_USER_ID", 0);

    }

    /**
     * 隐藏最后一条分割线
     */
    private void hideLastLine(BaseViewHolder holder, int position) {
        if (null != mData) {
            // Rows are recycled, so the divider is set visible again on every other row. Otherwise
            // a view reused from the last row would keep its divider hidden.
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.line, false);
            } else {
                holder.setVisible(R.id.line, true);
            }
        }
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, AttentionUser item, final int position) {
        hideLastLine(holder, position);
        // 头像
        Glide.with(context)
                .load(item.getHeaderIcon())
                .placeholder(R.mipmap.icon_default_header)
                .transform(new GlideCircleTransform(context))
                .into((ImageView) holder.getView(R.id.image_header_icon));
        // 名称
        holder.setText(R.id.text_name, item.getName());
        // 签名
        holder.setText(R.id.text_signature, item.getSignature());

        // 取消关注
        holder.getView(R.id.btn_cancel_attention).setOnClickListener(new View.OnClickListener() {
            // The listener must be set with setOnChildClickListener before any tap, because it is
            // called without a null check.
            @Override
            public void onClick(View view) {
                childClickListener.onChildClickListener(view, position);
            }
        });

        // The button is hidden on the signed-in user's own row, since a user cannot follow
        // themselves.
        if (login == item.getUserId()) {
            holder.setVisible(R.id.btn_cancel_attention, false);
        } else {
            // When viewers look at their own list, every entry shows as already followed without
            // checking the item state. For someone else's list, any nonzero attention state counts
            // as followed.
            if (login == id) {
                // 已关注
                holder.setText(R.id.btn_cancel_attention, R.string.attention_already);
            } else {
                if (item.getAttentionState() != 0) {
                    // 已关注
                    holder.setText(R.id.btn_cancel_attention, R.string.attention_already);
                } else{
                    // 关注
                    holder.setText(R.id.btn_cancel_attention, R.string.attention);
                }
            }
            holder.setVisible(R.id.btn_cancel_attention, true);
        }
    }

    public void setOnChildClickListener(ChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }
}
