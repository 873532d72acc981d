/*
 * Finds the preview player, the template grid and the top image of DiyFragment in the inflated
 * layout when constructed, and nulls those fields in unbind. Each lookup is required, so a missing
 * id or a wrong view type fails during binding.
 */
package com.galdenix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.view.widget.SampleCoverVideo;

public class DiyFragment_ViewBinding implements Unbinder {
  private DiyFragment target;

  @UiThread
  public DiyFragment_ViewBinding(DiyFragment target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleCoverVideo.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.image_diy_top = Utils.findRequiredViewAsType(source, R.id.image_diy_top, "field 'image_diy_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyFragment target = this.target;
    // unbind works once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.recyclerView = null;
    target.image_diy_top = null;
  }
}
