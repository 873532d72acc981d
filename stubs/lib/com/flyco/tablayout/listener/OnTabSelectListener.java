// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: tab taps.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
