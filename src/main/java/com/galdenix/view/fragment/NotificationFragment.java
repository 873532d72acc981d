package com.galdenix.view.fragment;

import android.support.v4.app.Fragment;

/**
 * The notification tab of MessageActivity: an empty page.
 */
public class NotificationFragment extends Fragment {

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }
}
