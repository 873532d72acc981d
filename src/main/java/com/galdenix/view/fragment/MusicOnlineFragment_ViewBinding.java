/*
 * Butter Knife binding for MusicOnlineFragment. The constructor finds the required ListView
 * R.id.listview under the source view and stores it in target.listview, and unbind clears that
 * field and drops the target.
 */
package com.galdenix.view.fragment;

import android.widget.ListView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MusicOnlineFragment_ViewBinding implements Unbinder {
  private MusicOnlineFragment target;

  public MusicOnlineFragment_ViewBinding(MusicOnlineFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    MusicOnlineFragment target = this.target;
    // The target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
