/*
 * Connects CreateNearbyActivity's annotated fields and its onViewClick handler to views found
 * under a source view, which is the window's decor view when only the activity is given. The
 * constructor looks up each required view, casts the ones that back fields, and gives each
 * clickable one a debouncing listener that forwards to onViewClick. unbind undoes both, and it may
 * run only once.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class CreateNearbyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as gone.
   */
  private CreateNearbyActivity target;

  /**
   * Each view field keeps a clickable view only so that unbind can remove its listener later.
   */
  private View view2131689812;

  private View view2131689817;

  private View view2131689818;

  private View view2131689819;

  private View view2131689820;

  public CreateNearbyActivity_ViewBinding(CreateNearbyActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNearbyActivity_ViewBinding(final CreateNearbyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageEvent = Utils.findRequiredViewAsType(source, R.id.image_event, "field 'imageEvent'", ImageView.class);
    target.editEventName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editEventName'", EditText.class);
    target.editEventDesc = Utils.findRequiredViewAsType(source, R.id.edit_dec, "field 'editEventDesc'", EditText.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    // The begin and end time labels are both fields and click targets, so each is found once, cast
    // into its field and given a listener.
    view = Utils.findRequiredView(source, R.id.text_begin_time, "field 'textBeginTime' and method 'onViewClick'");
    target.textBeginTime = Utils.castView(view, R.id.text_begin_time, "field 'textBeginTime'", TextView.class);
    view2131689818 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_time, "field 'textEndTime' and method 'onViewClick'");
    target.textEndTime = Utils.castView(view, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound only for clicks get no field on the activity.
    view = Utils.findRequiredView(source, R.id.layout_create, "method 'onViewClick'");
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_location, "method 'onViewClick'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateNearbyActivity target = this.target;
    // A second unbind throws here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.imageEvent = null;
    target.editEventName = null;
    target.editEventDesc = null;
    target.editLocation = null;
    target.textBeginTime = null;
    target.textEndTime = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
  }
}
