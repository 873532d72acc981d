/*
 * Wires DiyActivity's view fields and its single onViewClick handler to a view tree, which is the
 * window's decor view when only the activity is given. The constructor finds each required view,
 * casts the ones that back fields, and gives each of the ten clickable views a debouncing listener
 * that forwards to onViewClick. unbind clears the twelve fields and the ten listeners, and it
 * refuses a second call.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class DiyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private DiyActivity target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131690293;

  private View view2131689821;

  private View view2131690262;

  private View view2131689826;

  private View view2131689827;

  private View view2131689823;

  private View view2131689824;

  private View view2131689825;

  private View view2131689828;

  private View view2131690290;

  public DiyActivity_ViewBinding(DiyActivity target) {
    // When only the activity is given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DiyActivity_ViewBinding(final DiyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the stated
    // class, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The toolbar_title view is stored in the field called title.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // The pause image is both the imagePlayState field and a click target, so it is found once,
    // cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_pause, "field 'imagePlayState' and method 'onViewClick'");
    target.imagePlayState = Utils.castView(view, R.id.image_pause, "field 'imagePlayState'", ImageView.class);
    view2131690293 = view;
    // Debouncing drops a click that follows the previous one too quickly, so each tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The bottom bar, the time texts, the seek bar, the subtitle text and the list are fields
    // only, with no click handling.
    target.layoutVideoBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutVideoBottom'", LinearLayout.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    target.textCurrent = Utils.findRequiredViewAsType(source, R.id.text_current, "field 'textCurrent'", TextView.class);
    target.seekVideoProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_bottom, "field 'seekVideoProgress'", SeekBar.class);
    target.textSubtitles = Utils.findRequiredViewAsType(source, R.id.text_subtitles, "field 'textSubtitles'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Like the pause image, text_music backs a field and also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.text_music, "field 'textMusic' and method 'onViewClick'");
    target.textMusic = Utils.castView(view, R.id.text_music, "field 'textMusic'", TextView.class);
    view2131689821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // layoutOperation is a field with no listener.
    target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", RelativeLayout.class);
    // From here on the views are click targets only: the toolbar subtitle, six buttons and the
    // video layout, all forwarding to the same onViewClick.
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
    view2131690262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onViewClick'");
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_voice, "method 'onViewClick'");
    view2131689827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropping, "method 'onViewClick'");
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subtitle, "method 'onViewClick'");
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClick'");
    view2131689825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClick'");
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A tap anywhere on layout_video also reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onViewClick'");
    view2131690290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiyActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    // The fields are nulled so that the activity no longer holds its views after unbind.
    target.toolbar = null;
    target.title = null;
    target.videoView = null;
    target.imagePlayState = null;
    target.layoutVideoBottom = null;
    target.textTotal = null;
    target.textCurrent = null;
    target.seekVideoProgress = null;
    target.textSubtitles = null;
    target.recyclerView = null;
    target.textMusic = null;
    target.layoutOperation = null;

    // Each listener is removed before its view reference is dropped, so the views stop referencing
    // the activity.
    view2131690293.setOnClickListener(null);
    view2131690293 = null;
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131690262.setOnClickListener(null);
    view2131690262 = null;
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689827.setOnClickListener(null);
    view2131689827 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
    view2131690290.setOnClickListener(null);
    view2131690290 = null;
  }
}
