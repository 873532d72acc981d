/*
 * Wires the activity's views and confirm click by resource id when constructed, and unbind
 * reverses that. The constructor fills the four view fields and hooks the confirm button to
 * onViewClick; unbind nulls them and removes the listener.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.view.widget.RoundProgressBar;

public class SheLensDetailActivity_ViewBinding implements Unbinder {
  private SheLensDetailActivity target;

  private View btnConfirmView;

  public SheLensDetailActivity_ViewBinding(SheLensDetailActivity activity) {
    // Looks views up from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public SheLensDetailActivity_ViewBinding(final SheLensDetailActivity target, View sourceView) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type; the text names the field in
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(sourceView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(sourceView, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(sourceView, R.id.progress_round, "field 'progressBar'", RoundProgressBar.class);
    target.textCount = Utils.findRequiredViewAsType(sourceView, R.id.text_choice_count, "field 'textCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(sourceView, R.id.btn_confirm, "method 'onViewClick'");
    btnConfirmView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SheLensDetailActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.textCount = null;

    // Removing the listener drops the button's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
