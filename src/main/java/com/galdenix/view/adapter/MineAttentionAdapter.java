/*
 * Binds AttentionUser items to cards with avatar, backdrop, name, like count and attention count.
 * Each image falls back to its own default drawable while loading or on failure.
 */
package com.galdenix.view.adapter;

import android.widget.ImageView;

import com.selnonix.sectionrecyclerview.BaseQuickAdapter;
import com.selnonix.sectionrecyclerview.BaseViewHolder;
import com.galdenix.R;
import com.galdenix.bean.AttentionUser;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class MineAttentionAdapter extends BaseQuickAdapter<AttentionUser, BaseViewHolder> {

    public MineAttentionAdapter(int layoutResId, List<AttentionUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionUser item) {
        ImageView imageHeader = helper.getView(R.id.image_header_icon);
        ImageLoaderUtil.loadNetImage(mContext, R.mipmap.icon_default_header, R.mipmap.icon_default_header, item.getHeaderImage(), imageHeader);
        ImageView imageBackdrop = helper.getView(R.id.image_backdrop);
        ImageLoaderUtil.loadNetImage(mContext, R.drawable.image_default_backdrop, R.drawable.image_default_backdrop, item.getBackdrop(), imageBackdrop);

        helper.setText(R.id.text_name, item.getName());
        // The counts arrive as strings and are shown as given; a null count shows "0" instead of
        // leaving the text null.
        helper.setText(R.id.text_like_count, item.getLikeCount() == null ? String.valueOf(0) : item.getLikeCount());
        helper.setText(R.id.text_attention_count, item.getAttentionCount() == null ? String.valueOf(0) : item.getAttentionCount());
    }
}
