// Stand-in for BasePopup 1.x (razerdp.basepopup), whose served versions have another API: a
// PopupWindow holding the view of onCreatePopupView, made while constructing; its animated view
// plays the show and exit animations, and it closes on back or an outside touch when asked to.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private boolean autoLocatePopup;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, width, height, false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    protected View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    public void setAutoLocatePopup(boolean autoLocatePopup) {
        this.autoLocatePopup = autoLocatePopup;
    }

    /**
     * Back closes a focusable popup.
     */
    public void setBackPressEnable(boolean backPressEnable) {
        mPopupWindow.setFocusable(backPressEnable);
    }

    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * The context must be an Activity, which this stub checks only through this cast; BasePopup
     * takes an Activity in its constructors.
     */
    public void showPopupWindow() {
        View root = ((Activity) mContext).findViewById(android.R.id.content);
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        startShowAnimation();
    }

    /**
     * Shows below the anchor with auto-locating on, else over it.
     */
    public void showPopupWindow(View anchorView) {
        // With auto-locating on, this stub always drops the popup below the anchor; BasePopup
        // instead shows it above the anchor when there is too little room below.
        if (autoLocatePopup) {
            mPopupWindow.showAsDropDown(anchorView);
        } else {
            mPopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
        startShowAnimation();
    }

    private void startShowAnimation() {
        if (mShowAnimation != null && mAnimaView != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /**
     * Plays the exit animation, if any, then closes.
     */
    public void dismiss() {
        if (mExitAnimation == null || mAnimaView == null) {
            mPopupWindow.dismiss();
            return;
        }
        mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimaView.startAnimation(mExitAnimation);
    }
}
