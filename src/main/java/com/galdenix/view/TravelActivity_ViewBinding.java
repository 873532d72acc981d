/*
 * Looks up TravelActivity's title, description, season tab row and toolbar in a view tree and
 * stores them on the activity. unbind sets all four to null and throws if it is called a second
 * time.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class TravelActivity_ViewBinding implements Unbinder {
  private TravelActivity target;

  public TravelActivity_ViewBinding(TravelActivity target) {
    // The whole window decor view is searched, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public TravelActivity_ViewBinding(TravelActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if the id is missing or the view is of
    // another type.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_describe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'text_describe'", TextView.class);
    target.li_tmptop = Utils.findRequiredViewAsType(source, R.id.li_tmptop, "field 'li_tmptop'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.text_describe = null;
    target.li_tmptop = null;
    target.toolbar = null;
  }
}
