/*
 * Connects VideoPlayerFullActivity's videoPlayer field to the layout view with id video_player.
 * When only the activity is given, it searches the activity's decor view. unbind clears that field
 * and the stored target. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.galdenix.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.R;
import com.galdenix.view.widget.SampleCoverVideo;

public class VideoPlayerFullActivity_ViewBinding implements Unbinder {
  private VideoPlayerFullActivity target;

  public VideoPlayerFullActivity_ViewBinding(VideoPlayerFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerFullActivity_ViewBinding(VideoPlayerFullActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleCoverVideo.class);
  }

  @Override
  public void unbind() {
    VideoPlayerFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
