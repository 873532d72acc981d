/*
 * Binds comment entries: a circular avatar, user name, day part of the send time and the comment
 * text. A reply block is shown underneath only when the comment has a reply user. The reply
 * button's visibility comes from the show flag given to the constructor, and taps on it are sent
 * to a ChildClickListener2 with the row position.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdenix.R;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.CommentEntity;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

public class DiscussAdapter extends BaseAdapter<CommentEntity> {
    private static final String TAG = DiscussAdapter.class.getSimpleName();
    /**
     * When false, the reply button is hidden on every row.
     */
    private boolean show;
    private ChildClickListener2 childClickListener;

    public DiscussAdapter(Context context, List<CommentEntity> data, int layout, boolean show) {
        super(context, data, layout);
        this.show = show;
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, CommentEntity item, final int position) {
        Log.e(TAG, item.toString());
        holder.setVisible(R.id.text_revert, show);
        // The reply button handler is attached only if the listener was set before the row was
        // bound.
        if (childClickListener != null) {
            holder.setOnClickListener(R.id.text_revert, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onChildClickListener(v, position);
                }
            });
        }

        // Glide is given the application context, so the image load is not tied to the lifecycle
        // of the screen's context.
        Glide.with(context.getApplicationContext())
                .load(item.getSendImageMini())
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.icon_default_header)
                .into((ImageView) holder.getView(R.id.image_header_icon));
        // 评论内容
        holder.setText(R.id.text_comments, item.getSendMemo());
        // 用户名
        holder.setText(R.id.text_user, item.getSendUserName());
        // 日期
        String sendTime = item.getSendTime();
        // Only the text before the first space is kept, so a "day time" value shows just the day.
        holder.setText(R.id.text_time, sendTime.substring(0, sendTime.indexOf(" ")));

        // 评论内容
        holder.setText(R.id.text_comments, item.getSendMemo());

        // The reply block is shown only when a reply user id is present. Otherwise it is hidden,
        // so a recycled row cannot keep another comment's reply.
        if (item.getReplyUserId() == null) {
            holder.setVisible(R.id.layout_replay_comments, false);
        } else {
            holder.setVisible(R.id.layout_replay_comments, true);
            ImageLoaderUtil.loadNetImageRound(context, R.mipmap.icon_default_header, R.mipmap.icon_default_header, item.getReplyImageMini(), (ImageView) holder.getView(R.id.image_replay_header_icon));
            // 回复用户
            holder.setText(R.id.text_replay_user, item.getReplyUserName());
            // 日期
            String replyTime = item.getReplyTime();
            // The reply time is trimmed to the part before the first space, the same way as the
            // send time.
            holder.setText(R.id.text_replay_time, replyTime.substring(0, replyTime.indexOf(" ")));

            // 评论内容
            holder.setText(R.id.text_replay_comments, item.getReplyMemo());
        }
    }

    public void setOnChildClickListener(ChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }

}
