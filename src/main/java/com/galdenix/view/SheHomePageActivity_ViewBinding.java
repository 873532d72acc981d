/*
 * Connects SheHomePageActivity's annotated fields and its click handler to the views of a layout,
 * and later releases them. The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument constructor looks up each view by id, throwing if a required view is
 * missing or of the wrong type, and stores it in the matching field. It also routes clicks on
 * btn_attention, layout_like, layout_attention and layout_fans to onViewClick through a debouncing
 * listener. unbind clears every field and listener it set, and a second call throws.
 */
package com.galdenix.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class SheHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null afterwards marks the binding as released.
   */
  private SheHomePageActivity target;

  /**
   * Click-target views kept so unbind can detach them: view2131690255 is btn_attention,
   * view2131690230 is layout_like, view2131690231 is layout_attention and view2131690233 is
   * layout_fans.
   */
  private View view2131690255;

  private View view2131690230;

  private View view2131690231;

  private View view2131690233;

  public SheHomePageActivity_ViewBinding(SheHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SheHomePageActivity_ViewBinding(final SheHomePageActivity target, View source) {
    this.target = target;

    View view;
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.titleHeader = Utils.findRequiredViewAsType(source, R.id.title_header_icon, "field 'titleHeader'", ImageView.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'backdrop'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.image_header_icon, "field 'headerIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_author_name, "field 'textName'", TextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", TextView.class);
    target.textAttentionCount = Utils.findRequiredViewAsType(source, R.id.text_attention_count, "field 'textAttentionCount'", TextView.class);
    target.textFansCount = Utils.findRequiredViewAsType(source, R.id.text_fans_count, "field 'textFansCount'", TextView.class);
    // btn_attention is both a bound field and a click target, so it is found once as a plain View
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'buttonAttention' and method 'onViewClick'");
    target.buttonAttention = Utils.castView(view, R.id.btn_attention, "field 'buttonAttention'", TextView.class);
    view2131690255 = view;
    // Debouncing ignores a click that arrives right after another, so a quick double tap on follow
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_she_describe, "field 'textDescribe'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyWorks = Utils.findRequiredViewAsType(source, R.id.layout_empty_works, "field 'emptyWorks'", RelativeLayout.class);
    // The three layouts are click targets only, with no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.layout_like, "method 'onViewClick'");
    view2131690230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_attention, "method 'onViewClick'");
    view2131690231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onViewClick'");
    view2131690233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SheHomePageActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.title = null;
    target.titleHeader = null;
    target.backdrop = null;
    target.nestedScrollView = null;
    target.headerIcon = null;
    target.textName = null;
    target.textLikeCount = null;
    target.textAttentionCount = null;
    target.textFansCount = null;
    target.buttonAttention = null;
    target.textDescribe = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyWorks = null;

    // Detaches the listeners so the released views no longer call back into the activity.
    view2131690255.setOnClickListener(null);
    view2131690255 = null;
    view2131690230.setOnClickListener(null);
    view2131690230 = null;
    view2131690231.setOnClickListener(null);
    view2131690231 = null;
    view2131690233.setOnClickListener(null);
    view2131690233 = null;
  }
}
