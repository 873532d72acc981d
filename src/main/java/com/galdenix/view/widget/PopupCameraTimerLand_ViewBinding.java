/*
 * Finds six required TextViews in the source view, stores them in the target's fields, and gives
 * each a debouncing click listener that forwards the tapped view to target.onViewClick. unbind
 * clears the fields and listeners and drops the target, and can succeed only once per binding.
 */
package com.galdenix.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

/**
 * Binds the six timer items of PopupCameraTimerLand (and of its portrait twin, which has no
 * binding of its own) and routes their taps to onViewClick.
 */
public class PopupCameraTimerLand_ViewBinding implements Unbinder {
  private PopupCameraTimerLand target;

  /**
   * Kept so unbind can detach the same six listeners after the target's fields are nulled.
   */
  private View[] views;

  public PopupCameraTimerLand_ViewBinding(final PopupCameraTimerLand target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or not a TextView; the string only feeds
    // that error message.
    target.timer1S = Utils.findRequiredViewAsType(source, R.id.timer_1s, "field 'timer1S' and method 'onViewClick'", TextView.class);
    target.timer3S = Utils.findRequiredViewAsType(source, R.id.timer_3s, "field 'timer3S' and method 'onViewClick'", TextView.class);
    target.timer6S = Utils.findRequiredViewAsType(source, R.id.timer_6s, "field 'timer6S' and method 'onViewClick'", TextView.class);
    target.timer9S = Utils.findRequiredViewAsType(source, R.id.timer_9s, "field 'timer9S' and method 'onViewClick'", TextView.class);
    target.timer12S = Utils.findRequiredViewAsType(source, R.id.timer_12s, "field 'timer12S' and method 'onViewClick'", TextView.class);
    target.timer16S = Utils.findRequiredViewAsType(source, R.id.timer_16s, "field 'timer16S' and method 'onViewClick'", TextView.class);
    views = new View[]{target.timer1S, target.timer3S, target.timer6S, target.timer9S, target.timer12S, target.timer16S};
    for (View view : views) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PopupCameraTimerLand target = this.target;
    // A second unbind fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer1S = null;
    target.timer3S = null;
    target.timer6S = null;
    target.timer9S = null;
    target.timer12S = null;
    target.timer16S = null;

    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
