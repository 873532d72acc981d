/*
 * Turns an AppBarLayout's raw vertical offset into three states, EXPANDED, COLLAPSED and IDLE, and
 * calls onStateChanged once per transition instead of on every offset update.
 */
package com.galdenix.callback;

import android.support.design.widget.AppBarLayout;

/**
 * @describe: 标题栏滚动状态监听
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a first partly scrolled offset produces no callback.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Zero maps to EXPANDED, an absolute offset reaching the total scroll range maps to
        // COLLAPSED, and anything between maps to IDLE. For example, with a range of 300, the
        // offsets 0, -120, -150 and -300 notify EXPANDED, IDLE, nothing, then COLLAPSED.
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * Notifies when the state changes
     *
     * @param appBarLayout The layout
     * @param state        The new {@link State}
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
