/*
 * Inflates the column layout and binds its timer items into the inherited fields, and replaces the
 * show and exit animations with vertical scales pivoting on the top edge.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;

import com.galdenix.R;

/**
 * Portrait twin of PopupCameraTimerLand: the timers in a column, unfolding downwards.
 */
public class PopupCameraTimerPort extends PopupCameraTimerLand {

    public PopupCameraTimerPort(Context context) {
        super(context);
    }

    @Override
    public Animation initExitAnimation() {
        // X stays at 1 while Y shrinks from 1 to 0 about the horizontal centre and the top, so the
        // column folds up into its top edge; the show animation runs the same scale in reverse.
        return getScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
    }

    @Override
    protected Animation initShowAnimation() {
        return getScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
    }

    @Override
    public View onCreatePopupView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popup_camera_timer_port, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }
}
