/*
 * Shows a popup with four camera-setting switches, each restored from and saved to shared
 * preferences under its own key. onCreatePopupView inflates the layout and binds the view fields,
 * and the constructor then wires listeners onto those fields, so binding must already have
 * happened when it runs. The shooting-light and flash-remind switches exclude each other and
 * together set a shared flash mode: 2 for light, 1 for remind, and 0 when either is turned off.
 */
package com.galdenix.view.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.galdenix.R;
import com.galdenix.utils.SharedPreferencesUtil;

import razerdp.basepopup.BasePopupWindow;

public class DrawerCameraOperation extends BasePopupWindow {
    private static final String TAG = DrawerCameraOperation.class.getSimpleName();

    @BindView(R.id.drawer_camera_operation)
    LinearLayout drawerCameraOperation;
    @BindView(R.id.switch_shooting_light)
    SuperTextView switchShootingLight;
    @BindView(R.id.switch_shooting_mute)
    SuperTextView switchShootingMute;
    @BindView(R.id.switch_flash_remind)
    SuperTextView switchFlashRemind;
    @BindView(R.id.switch_geographic_location)
    SuperTextView switchGeographicLocation;

    public DrawerCameraOperation(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // Tapping anywhere on the popup's root view closes it, in addition to back-press and
        // outside-touch dismissal.
        getPopupWindowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each listener is attached before the chained setSwitchIsChecked restores the saved
        // state, so if that call notifies the listener, a restored true goes through the same path
        // as a tap.
        switchShootingLight.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                SharedPreferencesUtil.setParam(context,"SHARE_SWITCH_SHOOT_LIGHT",isOpen);
                if (isOpen){
                    // The other switch is turned off before mode 2 is written. If that switch's
                    // listener reacts by writing mode 0, the 2 written here is still the value
                    // that ends up stored.
                    switchFlashRemind.setSwitchIsChecked(false);
                    SharedPreferencesUtil.setParam(context,"SHARE_FLASH_MODE",2);
                }else {
                    SharedPreferencesUtil.setParam(context,"SHARE_FLASH_MODE",0);
                }
            }
        }).setSwitchIsChecked(((Boolean) SharedPreferencesUtil.getParam(context,"SHARE_SWITCH_SHOOT_LIGHT",Boolean.valueOf(false))).booleanValue());
        switchShootingMute.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                SharedPreferencesUtil.setParam(context,"SHARE_SWITCH_SHOOT_MUTE",isOpen);
            }
        }).setSwitchIsChecked(((Boolean) SharedPreferencesUtil.getParam(context,"SHARE_SWITCH_SHOOT_MUTE",Boolean.valueOf(false))).booleanValue());
        switchFlashRemind.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                SharedPreferencesUtil.setParam(context,"SHARE_SWITCH_FLASH_REMIND",isOpen);
                if (isOpen){
                    // This mirrors the light switch. The light is cleared first, so mode 1 is the
                    // last value written even when the light's own listener stores 0.
                    switchShootingLight.setSwitchIsChecked(false);
                    SharedPreferencesUtil.setParam(context,"SHARE_FLASH_MODE",1);
                }else {
                    SharedPreferencesUtil.setParam(context,"SHARE_FLASH_MODE",0);
                }
            }
        }).setSwitchIsChecked(((Boolean) SharedPreferencesUtil.getParam(context,"SHARE_SWITCH_FLASH_REMIND",Boolean.valueOf(false))).booleanValue());
        switchGeographicLocation.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                SharedPreferencesUtil.setParam(context,"SHARE_SWITCH_GEOGRAPHIC_LOCATION",isOpen);
            }
        }).setSwitchIsChecked(((Boolean) SharedPreferencesUtil.getParam(context,"SHARE_SWITCH_GEOGRAPHIC_LOCATION",Boolean.valueOf(false))).booleanValue());
    }

    @Override
    public View getClickToDismissView() {
        // Returning null gives no separate dismiss target, and tap-to-dismiss is handled by the
        // root click listener set in the constructor.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        View view = createPopupById(R.layout.drawer_camera_operation);
        // Binding here fills the annotated fields that the constructor and initAnimaView read
        // afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initAnimaView() {
        // Only the inner LinearLayout is animated, not the whole popup view.
        return drawerCameraOperation;
    }

    @Override
    protected Animation initShowAnimation() {
        return getScaleAnimation(0, 1, 1, 1, 1, 0.0f, 1, 0.0f);
    }

    @Override
    protected Animation initExitAnimation() {
        // These are the show animation's arguments with the first two swapped, so the view shrinks
        // back along the path it grew.
        return getScaleAnimation(1, 0, 1, 1, 1, 0.0f, 1, 0.0f);
    }
}
