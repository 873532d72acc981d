/*
 * Connects a SettingActivity's view fields and click handler to views found by id under a root
 * view. Two ids are both field and click target, and five are click targets only; all seven clicks
 * are forwarded to target.onViewClick. Each clickable view is also kept in its own field so unbind
 * can detach its listener later. unbind nulls the activity's view fields and the stored views, and
 * calling it a second time throws because target is already null.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.galdenix.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can clear the listeners set on these views.
   */
  private View textCacheClick;
  private View softwareUpdatesClick;
  private View aboutUsClick;
  private View feedbackClick;
  private View quitLoginClick;
  private View confirmClick;
  private View introductionClick;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    // The view is looked up once and then cast, because it serves both as the textCache field and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.text_clear_cache, "field 'textCache' and method 'onViewClick'");
    target.textCache = Utils.castView(view, R.id.text_clear_cache, "field 'textCache'", SuperTextView.class);
    textCacheClick = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, which guards against double taps that would run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_software_updates, "field 'softwareUpdates' and method 'onViewClick'");
    target.softwareUpdates = Utils.castView(view, R.id.text_software_updates, "field 'softwareUpdates'", SuperTextView.class);
    softwareUpdatesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.text_version_name, "field 'versionName'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_input_count, "field 'textCount'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'feedbackContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // about_us has no field, so only its click is wired and the view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.text_about_us, "method 'onViewClick'");
    aboutUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_feedback, "method 'onViewClick'");
    feedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quite_login, "method 'onViewClick'");
    quitLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This btn_confirm is looked up in the activity's layout, separate from the same-named button
    // inside the clear-cache and delete dialogs, which are wired in SettingActivity.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_introduction, "method 'onViewClick'");
    introductionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * First drops the activity's view references, then detaches each click listener. The anonymous
   * listeners capture target, so detaching them releases that reference.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewFlipper = null;
    target.textCache = null;
    target.softwareUpdates = null;
    target.versionName = null;
    target.textCount = null;
    target.feedbackContent = null;
    target.recyclerView = null;

    textCacheClick.setOnClickListener(null);
    textCacheClick = null;
    softwareUpdatesClick.setOnClickListener(null);
    softwareUpdatesClick = null;
    aboutUsClick.setOnClickListener(null);
    aboutUsClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    quitLoginClick.setOnClickListener(null);
    quitLoginClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
    introductionClick.setOnClickListener(null);
    introductionClick = null;
  }
}
