package com.galdenix;

import android.content.Context;

import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

/** What a login leaves behind (the login itself has its own tests), with the server stand-in running. */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static Context as(int userId) {
        StubServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setParam(app, "SHARE_IS_LOGIN", true);
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", userId);
        return app;
    }
}
