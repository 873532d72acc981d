/*
 * Wires the home page layout's views into fields of a MineHomePageActivity and sends clicks on
 * three count rows to its onViewClicked. The constructors look up each view by id under a source
 * view and assign it to the matching activity field. They then attach a click listener to the
 * attention, fans and like rows and keep those rows so unbind can detach them. unbind nulls the
 * activity's view fields and removes the three listeners; a second call throws because the target
 * is already cleared.
 */
package com.galdenix.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdenix.R;

public class MineHomePageActivity_ViewBinding implements Unbinder {
  private MineHomePageActivity target;

  /**
   * These three rows are held only so unbind can remove their click listeners; the activity gets
   * no field for them.
   */
  private View attentionLayout;

  private View fansLayout;

  private View likeLayout;

  /**
   * Uses the window's decor view as the source, so each id is searched across the activity's whole
   * view tree; the content view must already be set or the required lookups fail.
   */
  public MineHomePageActivity_ViewBinding(MineHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineHomePageActivity_ViewBinding(final MineHomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field given in its description argument
    // if the id is missing or the view is not of the given class. A layout change that drops or
    // retypes a view therefore breaks here, at bind time.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.text_author_dec = Utils.findRequiredViewAsType(source, R.id.text_author_dec, "field 'text_author_dec'", TextView.class);
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'toolbarSubTitle'", TextView.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.image_header_icon, "field 'headerIcon'", ImageView.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'backdrop'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_author_name, "field 'textName'", TextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", TextView.class);
    target.textAttentionCount = Utils.findRequiredViewAsType(source, R.id.text_attention_count, "field 'textAttentionCount'", TextView.class);
    target.textFansCount = Utils.findRequiredViewAsType(source, R.id.text_fans_count, "field 'textFansCount'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // All three rows forward to the same onViewClicked with the clicked view, so the activity must
    // tell them apart by the view's id. The debouncing listener suppresses rapid repeat clicks
    // before calling doClick.
    view = Utils.findRequiredView(source, R.id.layout_attention, "method 'onViewClicked'");
    attentionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onViewClicked'");
    fansLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_like, "method 'onViewClicked'");
    likeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second unbind sees null and throws instead of touching
    // the activity again.
    MineHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.title = null;
    target.text_author_dec = null;
    target.toolbarSubTitle = null;
    target.headerIcon = null;
    target.backdrop = null;
    target.textName = null;
    target.textLikeCount = null;
    target.textAttentionCount = null;
    target.textFansCount = null;
    target.nestedScrollView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held by
    // these views.
    attentionLayout.setOnClickListener(null);
    attentionLayout = null;
    fansLayout.setOnClickListener(null);
    fansLayout = null;
    likeLayout.setOnClickListener(null);
    likeLayout = null;
  }
}
