/*
 * Binds fan ranking rows, where each FanBean fills either a separate top layout for first place or
 * a common row layout with a rank badge. convert picks the layout and badge from the position,
 * then passes the chosen view ids to initView, which fills the avatar, name, signature and
 * purchase count. hideLastLine reads mData, the list given at construction, so that a divider
 * shows under every row except the last.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.FanBean;

import java.util.List;

/**
 * Description ：粉丝排行列表适配器
 */

public class FansAdapter extends BaseAdapter<FanBean> {

    /**
     * This is the same list given to the base class, and only hideLastLine reads it, to find the
     * last position.
     */
    private List<FanBean> mData;

    public FansAdapter(Context context, List<FanBean> data, int layoutId) {
        super(context, data, layoutId);
        this.mData = data;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, FanBean item, int position) {

        // 隐藏最后一条分割线
        hideLastLine(holder, position);

        ImageView ranking = (ImageView) holder.getView(R.id.image_ranking);
        TextView rankingText = (TextView) holder.getView(R.id.text_ranking);
        LinearLayout common = (LinearLayout) holder.getView(R.id.layout_content);
        RelativeLayout first = (RelativeLayout) holder.getView(R.id.layout_first);
        // The position decides the look: 0 uses the top layout, 1 and 2 get a medal image, and all
        // later rows get a number.
        if (position == 0) { // 第一

            // Each branch sets the visibility of both layouts, so a holder last bound to another
            // rank keeps nothing from it.
            first.setVisibility(View.VISIBLE);
            common.setVisibility(View.GONE);
            initView(context, holder, item, R.id.text_first_name, R.id.text_first_signature,
                    R.id.text_first_buy, R.id.image_first_header_icon);

        } else if (position == 1) { // 第二

            first.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);

            ranking.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden badge's space in the row.
            rankingText.setVisibility(View.INVISIBLE);

            ranking.setImageResource(R.mipmap.icon_ranking_second);
            initView(context, holder, item, R.id.text_name, R.id.text_signature,
                    R.id.text_buy, R.id.image_header_icon);

        } else if (position == 2) { // 第三

            first.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);

            ranking.setVisibility(View.VISIBLE);
            rankingText.setVisibility(View.INVISIBLE);

            ranking.setImageResource(R.mipmap.icon_ranking_third);
            initView(context, holder, item, R.id.text_name, R.id.text_signature,
                    R.id.text_buy, R.id.image_header_icon);

        } else { // 第四及以后

            first.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);

            ranking.setVisibility(View.INVISIBLE);
            rankingText.setVisibility(View.VISIBLE);
            // Ranks are one-based, so position 3 shows "4".
            rankingText.setText(String.valueOf(position + 1));

            initView(context, holder, item, R.id.text_name, R.id.text_signature,
                    R.id.text_buy, R.id.image_header_icon);
        }
    }

    /**
     * 设置view
     */
    private void initView(Context context, BaseViewHolder holder, FanBean item,
                          int name, int signature, int buy, int image) {

        // The avatar goes through GlideCircleTransform for a round crop, and the default header
        // image shows until it loads.
        Glide.with(context).load(item.getHeadImg()).placeholder(R.mipmap.icon_default_header)
                .transform(new GlideCircleTransform(context))
                .into((ImageView) holder.getView(image));

        holder.setText(name, item.getName());
        holder.setText(signature, item.getSignature());
        // The purchase count is turned into a string and placed into the R.string.buy format.
        holder.setText(buy, String.format(context.getResources()
                .getString(R.string.buy), String.valueOf(item.getBuyCount())));
    }

    /**
     * 隐藏掉最后一行
     */
    private void hideLastLine(BaseViewHolder holder, int position) {
        if (mData != null) {
            if (position == 0) {
                holder.setVisible(R.id.line, true);
            }
            // With 5 fans, position 4 hides the divider and positions 0 to 3 show it.
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.line, false);
            } else {
                holder.setVisible(R.id.line, true);
            }
        }
    }
}
