/*
 * Binds saved templates into rows with a description, duration, thumbnail and import, delete and
 * share controls. Local templates show delete and share and load their thumbnail from a file path.
 * Other templates hide both buttons and load a network image. Every button tap goes to one
 * ChildClickListener2 with the row position, and the receiver tells the buttons apart by the view
 * it gets.
 */
package com.galdenix.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.base.BaseAdapter;
import com.galdenix.base.BaseViewHolder;
import com.galdenix.bean.Template;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 描述:我的模板adapter
 * =====================
 */
public class TemplateAdapter extends BaseAdapter<Template> {

    private static final String TAG = TemplateAdapter.class.getSimpleName();

    private ChildClickListener2 childClickListener;

    public TemplateAdapter(Context context, List<Template> mlistData, int layoutId) {
        super(context, mlistData, layoutId);
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, final Template template, final int position) {
        Log.e(TAG, "template:" + template.toString());

        holder.setText(R.id.text_msg, template.getDesc());
        // The text_duration resource is a format string filled with the template's duration.
        holder.setText(R.id.text_duration, String.format(context.getResources().getString(R.string.text_duration),
                template.getDuration()));

        ImageButton importView = (ImageButton) holder.getView(R.id.btn_start_recording);
        ImageButton deleteView = (ImageButton) holder.getView(R.id.btn_delete);
        TextView shareView = (TextView) holder.getView(R.id.text_share_state);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childClickListener.onChildClickListener(view, position);
            }
        };

        // Handlers are attached only if a listener was set before this bind; a listener set later
        // reaches rows only once they are bound again.
        if (childClickListener != null) {
            importView.setOnClickListener(l);
            deleteView.setOnClickListener(l);
            shareView.setOnClickListener(l);
        }

        // Selected states drive each button's look: a selected import button marks a local
        // template, and a selected share label marks one already shared, whose text then offers to
        // cancel sharing.
        if (template.isLocal()) {
            importView.setSelected(true);
            deleteView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);

            Log.e(TAG, "template:" + template.getFilePath());
            ImageLoaderUtil.loadLocalImage(context, template.getFilePath(), (ImageView) holder.getView(R.id.image_thumb));

            if (template.isShare()) {
                shareView.setSelected(true);
                holder.setText(R.id.text_share_state, R.string.cancel_share);
            } else {
                shareView.setSelected(false);
                holder.setText(R.id.text_share_state, R.string.share);
            }

        } else {
            // Share state and text are reset for remote templates because a recycled row may have
            // shown a shared local one.
            importView.setSelected(false);
            shareView.setSelected(false);
            holder.setText(R.id.text_share_state, R.string.share);
            // INVISIBLE rather than GONE keeps the hidden buttons' space, so the row layout does
            // not shift.
            deleteView.setVisibility(View.INVISIBLE);
            shareView.setVisibility(View.INVISIBLE);
            ImageLoaderUtil.loadNetImageWarp(context, R.drawable.icon_img_load, R.drawable.icon_img_load,
                    template.getImage(), (ImageView) holder.getView(R.id.image_thumb));
        }
    }


    public void setOnChildClickListener(ChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }

}
