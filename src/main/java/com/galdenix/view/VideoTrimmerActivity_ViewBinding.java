/*
 * Looks up the toolbar and the VideoTrimmer view under a root view, stores them in the activity's
 * fields, and nulls those fields again on unbind. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnonix.videotrimmer.VideoTrimmer;
import com.galdenix.R;

public class VideoTrimmerActivity_ViewBinding implements Unbinder {
    private VideoTrimmerActivity target;

    public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // has another type, so a layout change breaks here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.videoTrimmer = Utils.findRequiredViewAsType(source, R.id.view_video_trimmer, "field 'videoTrimmer'", VideoTrimmer.class);
    }

    @Override
    public void unbind() {
        VideoTrimmerActivity target = this.target;
        // Clearing target first means a second unbind call throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.videoTrimmer = null;
    }
}
