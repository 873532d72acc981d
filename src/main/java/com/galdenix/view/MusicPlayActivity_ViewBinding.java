/*
 * Connects MusicPlayActivity's annotated view fields and its click handler to the inflated layout.
 * The constructor looks up each view by id under source and casts it to the field's type. For the
 * four clickable views, it installs a debouncing listener that forwards to onViewClick, and it
 * keeps those views in fields so unbind can remove the listeners. unbind nulls the activity's
 * fields and its own, and may run only once.
 */
package com.galdenix.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MusicPlayActivity_ViewBinding implements Unbinder {
  private MusicPlayActivity target;

  private View view2131690262;
  private View view2131690243;
  private View view2131690244;
  private View view2131690245;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  public MusicPlayActivity_ViewBinding(MusicPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // is of another type.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // The subtitle is both a field and a click source, so it is found once, then cast, and its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "field 'subTitle' and method 'onViewClick'");
    target.subTitle = Utils.castView(view, R.id.toolbar_sub_title, "field 'subTitle'", TextView.class);
    view2131690262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.textCurrent = Utils.findRequiredViewAsType(source, R.id.text_current, "field 'textCurrent'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClick'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", ImageButton.class);
    view2131690243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Previous and next have no field in the activity; they only get a listener, kept here for
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onViewClick'");
    view2131690244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    view2131690245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.title = null;
    target.subTitle = null;
    target.textCurrent = null;
    target.textTotal = null;
    target.seekBar = null;
    target.btnPause = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131690262.setOnClickListener(null);
    view2131690262 = null;
    view2131690243.setOnClickListener(null);
    view2131690243 = null;
    view2131690244.setOnClickListener(null);
    view2131690244 = null;
    view2131690245.setOnClickListener(null);
    view2131690245 = null;
  }
}
