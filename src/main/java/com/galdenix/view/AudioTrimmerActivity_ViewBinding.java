/*
 * Binds an AudioTrimmerActivity's view fields to the views of its window and routes clicks from
 * nine views to the activity's onViewClick. The constructor looks up each view by id, casts it to
 * the field's declared type and stores it on the target. Views that also take clicks are kept in
 * this object's own fields, so unbind can later detach their listeners. The binding must be built
 * after the activity's layout is set, because every lookup is required. unbind may run only once,
 * and after it the target's bound fields are null.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnonix.audiorecorder.view.WaveformView;
import com.galdenix.R;
import com.galdenix.view.widget.MaterialRangeSlider;

public class AudioTrimmerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private AudioTrimmerActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners. The last three (toolbar
     * subtitle, video layout, music layout) have no matching field on the activity.
     */
    private View viewImagePause;
    private View viewBtnAddMusic;
    private View viewBtnPlayMusic;
    private View viewBtnAddVoiceOver;
    private View viewBtnPlayVoice;
    private View viewTextVoiceOverName;
    private View viewToolbarSubTitle;
    private View viewLayoutVideo;
    private View viewLayoutMusic;

    public AudioTrimmerActivity_ViewBinding(AudioTrimmerActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the activity's
        // window can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    public AudioTrimmerActivity_ViewBinding(final AudioTrimmerActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException when the id is absent or the view is
        // not of the requested type, and the quoted description goes into its message. A layout
        // change that drops or retypes one of these views therefore fails here at bind time, not
        // later with a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        // Id and field names differ here: image_pause fills imagePlayState. The view is fetched
        // once, cast for the field, and reused for the click listener.
        view = Utils.findRequiredView(source, R.id.image_pause, "field 'imagePlayState' and method 'onViewClick'");
        target.imagePlayState = Utils.castView(view, R.id.image_pause, "field 'imagePlayState'", ImageView.class);
        viewImagePause = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the
        // previous debounced click's posted re-enable has run, across all such listeners. Rapid
        // double taps therefore reach onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same onViewClick with the
                // clicked view, so the activity must tell the sources apart from that view, for
                // example by its id.
                target.onViewClick(v);
            }
        });
        target.layoutVideoBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutVideoBottom'", LinearLayout.class);
        target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
        target.textCurrent = Utils.findRequiredViewAsType(source, R.id.text_current, "field 'textCurrent'", TextView.class);
        target.seekVideoProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_bottom, "field 'seekVideoProgress'", SeekBar.class);
        target.textSubtitles = Utils.findRequiredViewAsType(source, R.id.text_subtitles, "field 'textSubtitles'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_music, "field 'btnAddMusic' and method 'onViewClick'");
        target.btnAddMusic = Utils.castView(view, R.id.btn_add_music, "field 'btnAddMusic'", ImageView.class);
        viewBtnAddMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play_music, "field 'btnPlayMusic' and method 'onViewClick'");
        target.btnPlayMusic = Utils.castView(view, R.id.btn_play_music, "field 'btnPlayMusic'", ImageView.class);
        viewBtnPlayMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.textMusicName = Utils.findRequiredViewAsType(source, R.id.text_music_name, "field 'textMusicName'", TextView.class);
        // The id text_music_singer fills textMusicArtist.
        target.textMusicArtist = Utils.findRequiredViewAsType(source, R.id.text_music_singer, "field 'textMusicArtist'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_voice_over, "field 'btnAddVoice' and method 'onViewClick'");
        target.btnAddVoice = Utils.castView(view, R.id.btn_add_voice_over, "field 'btnAddVoice'", ImageView.class);
        viewBtnAddVoiceOver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play_voice, "field 'btnPlayVoice' and method 'onViewClick'");
        target.btnPlayVoice = Utils.castView(view, R.id.btn_play_voice, "field 'btnPlayVoice'", ImageView.class);
        viewBtnPlayVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // A text view that is both a bound field and a click source.
        view = Utils.findRequiredView(source, R.id.text_voice_over_name, "field 'textVoiceName' and method 'onViewClick'");
        target.textVoiceName = Utils.castView(view, R.id.text_voice_over_name, "field 'textVoiceName'", TextView.class);
        viewTextVoiceOverName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The wave_from_* ids fill the two WaveformView fields, voice over first, then music.
        target.waveformViewVoice = Utils.findRequiredViewAsType(source, R.id.wave_from_voice_over, "field 'waveformViewVoice'", WaveformView.class);
        target.waveformViewMusic = Utils.findRequiredViewAsType(source, R.id.wave_from_music, "field 'waveformViewMusic'", WaveformView.class);
        target.materialRangeSlider = Utils.findRequiredViewAsType(source, R.id.progress_range, "field 'materialRangeSlider'", MaterialRangeSlider.class);
        target.textMusicRange = Utils.findRequiredViewAsType(source, R.id.text_music_time, "field 'textMusicRange'", TextView.class);
        target.seekBarMusicVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_music, "field 'seekBarMusicVolume'", SeekBar.class);
        target.seekBarVoiceVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_voice_over, "field 'seekBarVoiceVolume'", SeekBar.class);
        target.textMusicVolumePercent = Utils.findRequiredViewAsType(source, R.id.text_music_voice_percentage, "field 'textMusicVolumePercent'", TextView.class);
        target.textVoiceVolumePercent = Utils.findRequiredViewAsType(source, R.id.text_voice_over_percentage, "field 'textVoiceVolumePercent'", TextView.class);
        // Views bound for clicks only. They are assigned to no activity field, so the activity
        // reaches them only through onViewClick's argument.
        view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "method 'onViewClick'");
        viewToolbarSubTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_video, "method 'onViewClick'");
        viewLayoutVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_music, "method 'onViewClick'");
        viewLayoutMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing this.target first means a repeated unbind finds null and
        // throws IllegalStateException instead of running twice.
        AudioTrimmerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views. Activity code
        // that runs after unbind sees null in these fields.
        target.toolbar = null;
        target.videoView = null;
        target.imagePlayState = null;
        target.layoutVideoBottom = null;
        target.textTotal = null;
        target.textCurrent = null;
        target.seekVideoProgress = null;
        target.textSubtitles = null;
        target.btnAddMusic = null;
        target.btnPlayMusic = null;
        target.textMusicName = null;
        target.textMusicArtist = null;
        target.btnAddVoice = null;
        target.btnPlayVoice = null;
        target.textVoiceName = null;
        target.waveformViewVoice = null;
        target.waveformViewMusic = null;
        target.materialRangeSlider = null;
        target.textMusicRange = null;
        target.seekBarMusicVolume = null;
        target.seekBarVoiceVolume = null;
        target.textMusicVolumePercent = null;
        target.textVoiceVolumePercent = null;

        // Each anonymous listener captures target, so removing it cuts the link from the view back
        // to the activity. The view fields are then cleared too.
        viewImagePause.setOnClickListener(null);
        viewImagePause = null;
        viewBtnAddMusic.setOnClickListener(null);
        viewBtnAddMusic = null;
        viewBtnPlayMusic.setOnClickListener(null);
        viewBtnPlayMusic = null;
        viewBtnAddVoiceOver.setOnClickListener(null);
        viewBtnAddVoiceOver = null;
        viewBtnPlayVoice.setOnClickListener(null);
        viewBtnPlayVoice = null;
        viewTextVoiceOverName.setOnClickListener(null);
        viewTextVoiceOverName = null;
        viewToolbarSubTitle.setOnClickListener(null);
        viewToolbarSubTitle = null;
        viewLayoutVideo.setOnClickListener(null);
        viewLayoutVideo = null;
        viewLayoutMusic.setOnClickListener(null);
        viewLayoutMusic = null;
    }
}
