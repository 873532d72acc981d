/*
 * Fills the nine bound view fields of ModifyDataActivity from a view tree. It gives four views,
 * namely the avatar, the backdrop, the profile text and the toolbar sub-title, debouncing click
 * listeners that all call onViewClick, which tells them apart by view id. The one-argument
 * constructor uses the activity's window decor view as the root. unbind clears every field and
 * listener; calling it a second time throws IllegalStateException.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class ModifyDataActivity_ViewBinding implements Unbinder {
  private ModifyDataActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener: view2131690262 is the toolbar
   * sub-title, view2131689897 the avatar, view2131689862 the backdrop and view2131689899 the
   * profile text.
   */
  private View view2131690262;

  private View view2131689897;

  private View view2131689862;

  private View view2131689899;

  public ModifyDataActivity_ViewBinding(ModifyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // When a view is both a field and a click target, it is found untyped for the listener and
    // then cast with castView for the field.
    view = Utils.findRequiredView(source, R.id.image_header_icon, "field 'headerIcon' and method 'onViewClick'");
    target.headerIcon = Utils.castView(view, R.id.image_header_icon, "field 'headerIcon'", ImageView.class);
    view2131689897 = view;
    // The debouncing listener collapses rapid repeated taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_backdrop, "field 'backdrop' and method 'onViewClick'");
    target.backdrop = Utils.castView(view, R.id.image_backdrop, "field 'backdrop'", ImageView.class);
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // The edit_profile id is bound as a TextView; castView checks only that type.
    view = Utils.findRequiredView(source, R.id.edit_profile, "field 'textProfile' and method 'onViewClick'");
    target.textProfile = Utils.castView(view, R.id.edit_profile, "field 'textProfile'", TextView.class);
    view2131689899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.radio_gender, "field 'radioGender'", RadioGroup.class);
    target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
    target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
    // The sub-title has no field; it is looked up only so the click listener can be attached.
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
    view2131690262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDataActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer refers to the views.
    target.toolbar = null;
    target.headerIcon = null;
    target.backdrop = null;
    target.textAccount = null;
    target.editName = null;
    target.textProfile = null;
    target.radioGender = null;
    target.radioMan = null;
    target.radioWoman = null;

    // The listeners capture the activity, so they are detached to drop the views' references to
    // it.
    view2131689897.setOnClickListener(null);
    view2131689897 = null;
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689899.setOnClickListener(null);
    view2131689899 = null;
    view2131690262.setOnClickListener(null);
    view2131690262 = null;
  }
}
