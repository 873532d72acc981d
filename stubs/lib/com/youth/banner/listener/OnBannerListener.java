// Stand-in for the Banner library (com.youth.banner), which no registry serves: a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
