/*
 * Binds VideoRecordingActivity's views from its layout and routes clicks on seven views to its
 * onViewClick method. The clock, record and switch-screen buttons also fill activity fields; menu,
 * close, camera-switch and switch_diy are click-only. The progress ring, timer label, left
 * operation layout and capture view are bound without listeners. Each clickable view is kept in
 * its own field so unbind can remove its listener. A second unbind throws IllegalStateException.
 */
package com.galdenix.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.view.widget.RoundProgressBar;
import com.galdenix.view.widget.VideoCaptureView;

public class VideoRecordingActivity_ViewBinding implements Unbinder {
  private VideoRecordingActivity target;

  /**
   * Holds the clock button for unbind. The next six view fields hold, in order, the record,
   * switch-screen, menu, close, camera-switch and switch_diy buttons.
   */
  private View view2131689963;

  private View view2131689961;

  private View view2131689964;

  private View view2131689929;

  private View view2131689928;

  private View view2131689927;

  private View view2131689930;

  public VideoRecordingActivity_ViewBinding(VideoRecordingActivity target) {
    // With only the activity given, the search root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoRecordingActivity_ViewBinding(final VideoRecordingActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this id and is used in the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_clock, "field 'imageClock' and method 'onViewClick'");
    // Casting checks the view is an ImageView before it is stored in imageClock.
    target.imageClock = Utils.castView(view, R.id.btn_clock, "field 'imageClock'", ImageView.class);
    view2131689963 = view;
    // Each listener forwards the clicked view to onViewClick, whose switch on the view id picks
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The record button also fills startRecording, the field the activity disables during
    // recording and checks in onKeyDown.
    view = Utils.findRequiredView(source, R.id.btn_recording, "field 'startRecording' and method 'onViewClick'");
    target.startRecording = Utils.castView(view, R.id.btn_recording, "field 'startRecording'", ImageView.class);
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_round, "field 'roundProgressBar'", RoundProgressBar.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.text_timer, "field 'timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_screen, "field 'btnSwitchScreen' and method 'onViewClick'");
    target.btnSwitchScreen = Utils.castView(view, R.id.btn_switch_screen, "field 'btnSwitchScreen'", TextView.class);
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutOperationLeft = Utils.findRequiredViewAsType(source, R.id.layout_operation_left, "field 'layoutOperationLeft'", RelativeLayout.class);
    target.mVideoCaptureView = Utils.findRequiredViewAsType(source, R.id.view_video_capture, "field 'mVideoCaptureView'", VideoCaptureView.class);
    // Menu, close, camera-switch and switch_diy are looked up only to attach listeners; no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onViewClick'");
    view2131689929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClick'");
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conversions, "method 'onViewClick'");
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_diy, "method 'onViewClick'");
    view2131689930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy before clearing the stored target, so a later call finds null and throws.
    VideoRecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClock = null;
    target.startRecording = null;
    target.roundProgressBar = null;
    target.timer = null;
    target.btnSwitchScreen = null;
    target.layoutOperationLeft = null;
    target.mVideoCaptureView = null;

    // Removing each listener drops its reference to the activity; the view fields are then
    // cleared.
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689964.setOnClickListener(null);
    view2131689964 = null;
    view2131689929.setOnClickListener(null);
    view2131689929 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
    view2131689930.setOnClickListener(null);
    view2131689930 = null;
  }
}
