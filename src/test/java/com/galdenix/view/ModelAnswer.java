package com.galdenix.view;

import com.galdenix.TestUtil;
import com.galdenix.callback.ResultCallback;

/** The callback a test hands a model to read the server's state back: keeps the first answer. */
final class ModelAnswer implements ResultCallback {

    private Object answer;

    @Override
    public void onSucceed(Object object) {
        answer = object;
    }

    @Override
    public void onFailed(String error) {
        answer = error;
    }

    @Override
    public void onTimeOut(int code) {
        answer = code;
    }

    /** Waits for the answer. */
    Object get() {
        TestUtil.await(() -> answer != null);
        return answer;
    }
}
