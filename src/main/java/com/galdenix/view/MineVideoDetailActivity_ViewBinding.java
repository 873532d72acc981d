/*
 * Binds the views of MineVideoDetailActivity's layout to its fields by id and type, and sends
 * clicks on the description-edit, "more" and like views to onViewClick. Once unbind runs, the
 * fields and the click listeners are cleared again.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.view.widget.SampleCoverVideo;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MineVideoDetailActivity_ViewBinding implements Unbinder {
    private MineVideoDetailActivity target;

    /**
     * The three clickable views are kept so unbind can remove their click listeners.
     */
    private View view2131690285;
    private View view2131689871;
    private View view2131690281;

    public MineVideoDetailActivity_ViewBinding(MineVideoDetailActivity target) {
        // Looks views up from the activity's window decor view, so its content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineVideoDetailActivity_ViewBinding(final MineVideoDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from the layout or the view has another type;
        // the quoted text names the field in that failure message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerIcon = Utils.findRequiredViewAsType(source, R.id.image_header_icon, "field 'headerIcon'", ImageView.class);
        target.textLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'textLocation'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleCoverVideo.class);
        target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", LinearLayout.class);
        // For clickable views the view is found first, then cast to the field's type, and the same
        // instance gets the listener.
        view2131690285 = Utils.findRequiredView(source, R.id.text_video_dec_edit, "field 'videoDescEdit' and method 'onViewClick'");
        target.videoDescEdit = Utils.castView(view2131690285, R.id.text_video_dec_edit, "field 'videoDescEdit'", TextView.class);
        // DebouncingOnClickListener passes the click to onViewClick through doClick, which is
        // where the activity's switch on the view id takes over.
        view2131690285.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view2131689871 = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onViewClick'");
        target.layoutMore = Utils.castView(view2131689871, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
        view2131689871.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The divider is kept as a plain View, so only its presence is checked, not its type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view2131690281 = Utils.findRequiredView(source, R.id.btn_like, "field 'imageLike' and method 'onViewClick'");
        target.imageLike = Utils.castView(view2131690281, R.id.btn_like, "field 'imageLike'", ImageView.class);
        view2131690281.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.videoDescribe = Utils.findRequiredViewAsType(source, R.id.text_video_describe, "field 'videoDescribe'", TextView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.textVideoTitle = Utils.findRequiredViewAsType(source, R.id.text_video_title, "field 'textVideoTitle'", TextView.class);
        target.textVideoTime = Utils.findRequiredViewAsType(source, R.id.text_video_time, "field 'textVideoTime'", TextView.class);
        target.textVideoLike = Utils.findRequiredViewAsType(source, R.id.text_video_like, "field 'textVideoLike'", TextView.class);
        target.recyclerLens = Utils.findRequiredViewAsType(source, R.id.recycler_correlation, "field 'recyclerLens'", RecyclerView.class);
        target.recyclerDiscuss = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerDiscuss'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineVideoDetailActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.headerIcon = null;
        target.textLocation = null;
        target.videoPlayer = null;
        target.layoutOperation = null;
        target.videoDescEdit = null;
        target.layoutMore = null;
        target.line = null;
        target.imageLike = null;
        target.videoDescribe = null;
        target.tagFlowLayout = null;
        target.textVideoTitle = null;
        target.textVideoTime = null;
        target.textVideoLike = null;
        target.recyclerLens = null;
        target.recyclerDiscuss = null;

        // Listeners are removed from the views themselves so the views no longer refer to the
        // activity.
        view2131690285.setOnClickListener(null);
        view2131690285 = null;
        view2131689871.setOnClickListener(null);
        view2131689871 = null;
        view2131690281.setOnClickListener(null);
        view2131690281 = null;
    }
}
