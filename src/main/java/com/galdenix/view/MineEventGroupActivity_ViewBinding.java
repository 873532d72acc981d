/*
 * Binds a MineEventGroupActivity to its layout. The constructor assigns the toolbar and both event
 * lists to the activity's fields and routes clicks on the toolbar subtitle to onViewClick. unbind
 * clears those fields and detaches the subtitle's listener, and it throws if it is called a second
 * time.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class MineEventGroupActivity_ViewBinding implements Unbinder {
  private MineEventGroupActivity target;

  private View viewSubTitle;

  public MineEventGroupActivity_ViewBinding(MineEventGroupActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MineEventGroupActivity_ViewBinding(final MineEventGroupActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionEvent = Utils.findRequiredViewAsType(source, R.id.recycler_nearby_event, "field 'actionEvent'", RecyclerView.class);
    // A missing id or a view of the wrong class throws, and the quoted text names the field in the
    // error message.
    target.createEvent = Utils.findRequiredViewAsType(source, R.id.recycler_mega_event, "field 'createEvent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
    viewSubTitle = view;
    // Clicks that arrive in quick succession after one has been handled are ignored, so one tap
    // cannot open CreateNearbyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineEventGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    this.target = null;

    target.toolbar = null;
    target.actionEvent = null;
    target.createEvent = null;

    viewSubTitle.setOnClickListener(null);
    viewSubTitle = null;
  }
}
