/*
 * Writes an int and a boolean through SharedPreferencesUtil, overwrites both keys with an empty
 * string, and checks that reading them with int and boolean defaults gives those defaults, -1 and
 * false, instead of failing on the stored string.
 */
package com.galdenix.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    /** SettingActivity's logout stores "" under keys that are read back as int and boolean. */
    @Test
    public void afterLogoutTheIntAndBooleanKeysReadAsTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setParam(context, "SHARE_USER_ID", 7);
        SharedPreferencesUtil.setParam(context, "SHARE_IS_LOGIN", true);

        // Same keys, now given a String value, so each entry changes type.
        SharedPreferencesUtil.setParam(context, "SHARE_USER_ID", "");
        SharedPreferencesUtil.setParam(context, "SHARE_IS_LOGIN", "");

        assertEquals(-1, (int) SharedPreferencesUtil.getParam(context, "SHARE_USER_ID", -1));
        assertEquals(false, SharedPreferencesUtil.getParam(context, "SHARE_IS_LOGIN", false));
    }
}
