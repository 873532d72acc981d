package com.galdenix.view.niuplayer.fragment;

/**
 * Player fragments follow their tab's and their activity's lifecycle through these calls.
 */
public interface FragmentLifecycle {
    void onFragmentResume();

    void onFragmentPause();

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();

    void onBackPressed();
}
