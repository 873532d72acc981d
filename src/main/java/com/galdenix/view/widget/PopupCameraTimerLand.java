/*
 * Shows a popup for choosing a timer of 1, 3, 6, 9, 12 or 16 seconds, stored under the preference
 * key SHARE_VIDEO_RECORDING_TIME. onCreatePopupView inflates the layout and binds the six
 * TextViews and their click handler. The constructor body reads those views right after super
 * returns, then marks the stored value as selected. Each click clears all six views, selects the
 * tapped one and saves its number. The show and exit animations scale only horizontally, around
 * the right edge.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.R;
import com.galdenix.utils.SharedPreferencesUtil;

import razerdp.basepopup.BasePopupWindow;

public class PopupCameraTimerLand extends BasePopupWindow {
    private static final String TAG = PopupCameraTimerLand.class.getSimpleName();
    @BindView(R.id.timer_1s)
    TextView timer1S;
    @BindView(R.id.timer_3s)
    TextView timer3S;
    @BindView(R.id.timer_6s)
    TextView timer6S;
    @BindView(R.id.timer_9s)
    TextView timer9S;
    @BindView(R.id.timer_12s)
    TextView timer12S;
    @BindView(R.id.timer_16s)
    TextView timer16S;

    private Context mContext;

    public PopupCameraTimerLand(Context context) {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is sized to its content in
        // both directions.
        super(context, -2, -2);
        mContext = context;
        setAutoLocatePopup(true);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // Clicks handled by the timer views don't reach this root listener, so picking a timer
        // leaves the popup open, while a tap elsewhere on the popup closes it.
        getPopupWindowView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupCameraTimerLand.this.dismiss();
            }
        });

        clearTextSelect();
        // 3 is passed as the default for when nothing has been saved yet.
        int timer = (int)SharedPreferencesUtil.getParam(mContext, "SHARE_VIDEO_RECORDING_TIME",3);
        // A stored number other than the six listed leaves no option highlighted.
        switch (timer) {
            case 1:
                timer1S.setSelected(true);
                break;
            case 3:
                timer3S.setSelected(true);
                break;
            case 6:
                timer6S.setSelected(true);
                break;
            case 9:
                timer9S.setSelected(true);
                break;
            case 12:
                timer12S.setSelected(true);
                break;
            case 16:
                timer16S.setSelected(true);
                break;
        }
    }

    /**
     * Selected state is the only marker of the current choice, so callers reset all six views
     * before selecting one.
     */
    private void clearTextSelect() {
        timer1S.setSelected(false);
        timer3S.setSelected(false);
        timer6S.setSelected(false);
        timer9S.setSelected(false);
        timer12S.setSelected(false);
        timer16S.setSelected(false);
    }

    public View getClickToDismissView() {
        return null;
    }

    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_camera_timer);
    }

    public Animation initExitAnimation() {
        // Width shrinks from 1 to 0 while height stays at 1, pivoting at the right edge (x 1.0)
        // and top (y 0.0), so the panel collapses toward its right side.
        return getScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f);
    }

    protected Animation initShowAnimation() {
        // Mirror of the exit animation: width grows from 0 to 1 out of the right edge.
        return getScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f);
    }

    public View onCreatePopupView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popup_camera_timer, null);
        // Binding here fills the @BindView fields and wires onViewClick; before this they are
        // null.
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @OnClick({R.id.timer_1s, R.id.timer_3s, R.id.timer_6s, R.id.timer_9s, R.id.timer_12s, R.id.timer_16s})
    public void onViewClick(View view) {
        // Clearing first leaves the tapped option as the only selected one.
        clearTextSelect();
        // Each case saves the same number that the constructor's switch reads back, so the
        // highlight survives reopening.
        switch (view.getId()) {
            case R.id.timer_1s:
                timer1S.setSelected(true);
                SharedPreferencesUtil.setParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 1);
                break;
            case R.id.timer_3s:
                timer3S.setSelected(true);
                SharedPreferencesUtil.setParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 3);
                break;
            case R.id.timer_6s:
                timer6S.setSelected(true);
                SharedPreferencesUtil.setParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 6);
                break;
            case R.id.timer_9s:
                timer9S.setSelected(true);
                SharedPreferencesUtil.setParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 9);
                break;
            case R.id.timer_12s:
                timer12S.setSelected(true);
                SharedPreferencesUtil.setParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 12);
                break;
            case R.id.timer_16s:
                timer16S.setSelected(true);
                SharedPreferencesUtil.setParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 16);
                break;
        }
    }

}
