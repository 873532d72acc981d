/*
 * Connects an AudioRecordingActivity to its layout: the two-argument constructor finds each
 * required view under a source view and stores it in the activity's fields. It gives the three
 * image buttons and the toolbar subtitle click listeners that all forward to the activity's
 * onViewClick. The views that received listeners are also kept here so unbind can detach them.
 * unbind then clears the activity's fields and those listeners, and may run only once per binding.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnonix.audiorecorder.view.WaveSurfaceView;
import com.selnonix.audiorecorder.view.WaveformView;
import com.galdenix.R;

public class AudioRecordingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AudioRecordingActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the activity holds the typed copies of
     * the buttons.
     */
    private View btnRecordingView;
    private View btnCancelView;
    private View btnSaveView;
    private View toolbarSubTitleView;

    public AudioRecordingActivity_ViewBinding(AudioRecordingActivity target) {
        // With no source view given, the search starts from the window's decor view, so the
        // activity's layout must already be set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AudioRecordingActivity_ViewBinding(final AudioRecordingActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description ends up in the error raised when the id is missing or the view
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Looked up once as a plain View and then cast, so the same object gets both the typed
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_audio_recording, "field 'btnRecording' and method 'onViewClick'");
        target.btnRecording = Utils.castView(view, R.id.btn_audio_recording, "field 'btnRecording'", ImageButton.class);
        btnRecordingView = view;
        // The debouncing listener ignores clicks that arrive right after an accepted one, then
        // hands the view to onViewClick, which branches on its id.
        btnRecordingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target .onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageButton.class);
        btnCancelView = view;
        btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageButton.class);
        btnSaveView = view;
        btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.waveSurfaceView = Utils.findRequiredViewAsType(source, R.id.wave_surface, "field 'waveSurfaceView'", WaveSurfaceView.class);
        target.waveformView = Utils.findRequiredViewAsType(source, R.id.wave_from, "field 'waveformView'", WaveformView.class);
        // The subtitle has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
        toolbarSubTitleView = view;
        toolbarSubTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AudioRecordingActivity target = this.target;
        // A second unbind throws here instead of failing later on a null reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnRecording = null;
        target.btnCancel = null;
        target.btnSave = null;
        target.recyclerView = null;
        target.waveSurfaceView = null;
        target.waveformView = null;

        // Removing the listeners drops the anonymous classes' references to the activity, which
        // they captured as the final constructor parameter.
        btnRecordingView.setOnClickListener(null);
        btnRecordingView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        toolbarSubTitleView.setOnClickListener(null);
        toolbarSubTitleView = null;
    }
}
