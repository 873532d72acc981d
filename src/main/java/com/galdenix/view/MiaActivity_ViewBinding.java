/*
 * Wires MiaActivity to its layout. It fills the toolbar, tab label and tab icon fields from a root
 * view and routes clicks on the sub-title and the three tab layouts to onViewClick. Views that get
 * a click listener are also kept in fields here, so unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MiaActivity_ViewBinding implements Unbinder {
  private MiaActivity target;

  /**
   * Views holding a listener from this binding, kept only so unbind can remove those listeners.
   */
  private View toolbarSubTitleView;
  private View layoutClassView;
  private View layoutMiaView;
  private View layoutVisitsView;

  public MiaActivity_ViewBinding(MiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiaActivity_ViewBinding(final MiaActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The sub-title is both a field and a click source, so it is found once as a plain view, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "field 'toolbarSubTitle' and method 'onViewClick'");
    target.toolbarSubTitle = Utils.castView(view, R.id.toolbar_sub_title, "field 'toolbarSubTitle'", TextView.class);
    toolbarSubTitleView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
    // processed the previous click. doClick then forwards the clicked view so onViewClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.textMia = Utils.findRequiredViewAsType(source, R.id.text_mia, "field 'textMia'", TextView.class);
    target.imageMia = Utils.findRequiredViewAsType(source, R.id.image_mia, "field 'imageMia'", ImageView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'textClass'", TextView.class);
    target.imageClass = Utils.findRequiredViewAsType(source, R.id.image_class, "field 'imageClass'", ImageView.class);
    target.textVisits = Utils.findRequiredViewAsType(source, R.id.text_visits, "field 'textVisits'", TextView.class);
    target.imageVisits = Utils.findRequiredViewAsType(source, R.id.image_visits, "field 'imageVisits'", ImageView.class);
    // The tab containers have no field in the activity; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.layout_class, "method 'onViewClick'");
    layoutClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mia, "method 'onViewClick'");
    layoutMiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_visits, "method 'onViewClick'");
    layoutVisitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MiaActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarSubTitle = null;
    target.textMia = null;
    target.imageMia = null;
    target.textClass = null;
    target.imageClass = null;
    target.textVisits = null;
    target.imageVisits = null;

    // Removing each listener drops the reference to the activity that the views hold through the
    // anonymous listeners.
    toolbarSubTitleView.setOnClickListener(null);
    toolbarSubTitleView = null;
    layoutClassView.setOnClickListener(null);
    layoutClassView = null;
    layoutMiaView.setOnClickListener(null);
    layoutMiaView = null;
    layoutVisitsView.setOnClickListener(null);
    layoutVisitsView = null;
  }
}
