/*
 * Connects the views of a SheVideoDetailActivity layout to the activity's fields and sends clicks
 * on three of them to its onViewClick method. The constructor finds each view by id in a source
 * view, casts it to the field's type and assigns it. unbind later clears every field and listener.
 * Each binding can be unbound once, because unbind nulls target and a second call throws.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.view.widget.SampleCoverVideo;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SheVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, which uses null to
   * detect a repeated unbind.
   */
  private SheVideoDetailActivity target;

  /**
   * Held so unbind can remove the listener set on the subtitle view; headerIconClickView and
   * moreClickView play the same role for their views.
   */
  private View subTitleClickView;

  private View headerIconClickView;

  private View moreClickView;

  public SheVideoDetailActivity_ViewBinding(SheVideoDetailActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SheVideoDetailActivity_ViewBinding(final SheVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The subtitle is fetched once as a plain View so the same instance can be cast into the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "field 'subTitle' and method 'onViewClick'");
    target.subTitle = Utils.castView(view, R.id.toolbar_sub_title, "field 'subTitle'", TextView.class);
    subTitleClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_header_icon, "field 'headerIcon' and method 'onViewClick'");
    target.headerIcon = Utils.castView(view, R.id.image_header_icon, "field 'headerIcon'", ImageView.class);
    headerIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'textLocation'", TextView.class);
    target.textVideoLike = Utils.findRequiredViewAsType(source, R.id.text_video_like, "field 'textVideoLike'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleCoverVideo.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.textVideoTitle = Utils.findRequiredViewAsType(source, R.id.text_video_title, "field 'textVideoTitle'", TextView.class);
    target.textVideoDesc = Utils.findRequiredViewAsType(source, R.id.text_video_describe, "field 'textVideoDesc'", TextView.class);
    target.textVideoTime = Utils.findRequiredViewAsType(source, R.id.text_video_time, "field 'textVideoTime'", TextView.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'imageLike'", ImageView.class);
    target.recyclerWorks = Utils.findRequiredViewAsType(source, R.id.recycler_correlation, "field 'recyclerWorks'", RecyclerView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.recyclerDiscuss = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerDiscuss'", RecyclerView.class);
    // text_more has no field in the activity; it is bound only for its click handler, so
    // moreClickView is its only reference here.
    view = Utils.findRequiredView(source, R.id.text_more, "method 'onViewClick'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SheVideoDetailActivity target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.subTitle = null;
    target.headerIcon = null;
    target.textLocation = null;
    target.textVideoLike = null;
    target.videoPlayer = null;
    target.tagFlowLayout = null;
    target.layoutMore = null;
    target.textVideoTitle = null;
    target.textVideoDesc = null;
    target.textVideoTime = null;
    target.imageLike = null;
    target.recyclerWorks = null;
    target.editComment = null;
    target.recyclerDiscuss = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    subTitleClickView.setOnClickListener(null);
    subTitleClickView = null;
    headerIconClickView.setOnClickListener(null);
    headerIconClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
