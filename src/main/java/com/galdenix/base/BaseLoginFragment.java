/*
 * Base fragment that, while the stored login flag is false, creates a LoginPresenter and a login
 * dialog asking for a phone number and a four-character code. A click on the get-code button
 * checks the phone and asks the presenter for a code. A click on login checks both inputs, closes
 * the dialog, switches to the loading state and calls login. Replies come back through
 * onMessageSuccess, which starts a 30 s lock on the get-code button, onFailed, which toasts, and
 * onLoginSuccess, which saves the flag and user id and calls the subclass hook loginSuccess().
 */
package com.galdenix.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.presenter.LoginPresenter;
import com.galdenix.bean.UserInfo;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.StringUtilOld;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.ivew.ILoginView;

public abstract class BaseLoginFragment<V, P extends BasePresenter<V>> extends BaseFragment implements ILoginView {

    private static final String TAG = BaseLoginFragment.class.getSimpleName();

    /**
     * Only set when logged out at view creation; onDestroyView guards against the null left
     * otherwise.
     */
    private LoginPresenter mLoginPresenter;
    private NiceDialog mDialogLogin;
    private TextView mBtnAcquireCode;
    private CountDownTime mTimer;

    /**
     * Filled from the dialog on each click and returned to the presenter side through phoneNum()
     * and code().
     */
    private String mPhoneNum;
    private String mCode;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing preference defaults to false, so a fresh install takes the logged-out path; the
        // cast unboxes the returned Object.
        if (!(boolean) SharedPreferencesUtil.getParam(getContext(), "SHARE_IS_LOGIN", false)) {
            mLoginPresenter = new LoginPresenter();
            mLoginPresenter.attachView(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Repeats the onViewCreated check so the dialog and timer exist under the same condition
        // as the presenter.
        if (!(boolean) SharedPreferencesUtil.getParam(getContext(), "SHARE_IS_LOGIN", false)) {
            initLoginDialog();

            mTimer = new CountDownTime(30000, 1000);
        }
    }

    private void initLoginDialog() {
        mDialogLogin = NiceDialog.init()
                .setLayoutId(R.layout.dialog_login)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final EditText editPhone = holder.getView(R.id.edit_phone);
                        final EditText editPassword = holder.getView(R.id.edit_password);
                        // Kept in a field because the countdown callbacks change this button's
                        // text and clickability.
                        mBtnAcquireCode = holder.getView(R.id.btn_acquire_code);
                        View btnLogin = holder.getView(R.id.btn_login);

                        mBtnAcquireCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the phone is needed to request a code; the code field is
                                // read on the login click.
                                mPhoneNum = editPhone.getText().toString().trim();

                                if (phoneEditInput(mPhoneNum)) {
                                    mLoginPresenter.sendMessageCode();
                                }
                            }
                        });

                        btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPhoneNum = editPhone.getText().toString().trim();
                                mCode = editPassword.getText().toString().trim();

                                // If the phone fails, its toast shows and codeEditInput never
                                // runs, so at most one toast appears per click.
                                if (phoneEditInput(mPhoneNum) && codeEditInput(mCode)) {
                                    dialog.dismiss();
                                    stateLoading();
                                    mLoginPresenter.login();
                                }
                            }
                        });
                    }
                });
        mDialogLogin.setOutCancel(true);
        mDialogLogin.setDimAmount(0.5f);
        mDialogLogin.setAnimStyle(R.style.DialogAlphaAnimation);
    }

    /**
     * Empty input shows phone_is_empty; non-empty input rejected by StringUtilOld.isMobileNum
     * shows phone_is_error; both return false.
     */
    private boolean phoneEditInput(String editText) {
        boolean flag = false;

        if (editText == null || editText.isEmpty()) {
            ToastUtil.showShortToast(getContext(), R.string.phone_is_empty);
        } else {
            if (StringUtilOld.isMobileNum(editText)) {
                flag = true;
            }else {
                ToastUtil.showShortToast(getContext(), R.string.phone_is_error);
            }
        }

        return flag;
    }

    private boolean codeEditInput(String editText) {
        boolean flag = false;

        if (editText == null || editText.isEmpty()) {
            ToastUtil.showShortToast(getContext(), R.string.code_is_empty);
        } else {
            // Length is the only test, so "abcd" passes and "12345" shows code_is_error.
            if (editText.length() == 4) {
                flag = true;
            }else {
                ToastUtil.showShortToast(getContext(), R.string.code_is_error);
            }
        }

        return flag;
    }

    @Override
    public void onFailed(Object msg) {
        // Integer means a string resource id, String is shown as is; other types and null produce
        // nothing.
        if (msg instanceof Integer) {
            ToastUtil.showShortToast(getContext(), (int) msg);
        }else if (msg instanceof String) {
            ToastUtil.showShortToast(getContext(), (String) msg);
        }
    }

    @Override
    public void onLoginSuccess(UserInfo info) {
        // Dismisses only if the dialog still reports it is showing.
        if (mDialogLogin.getShowsDialog()) {
            mDialogLogin.dismiss();
        }

        // Unlike the activity version, only the login flag and user id are stored here, not the
        // header image URL.
        SharedPreferencesUtil.setParam(getContext(), "SHARE_IS_LOGIN", true);
        SharedPreferencesUtil.setParam(getContext(), "SHARE_USER_ID", info.getId());

        loginSuccess();
    }

    @Override
    public void onMessageSuccess() {
        mTimer.start();
    }

    @Override
    public String phoneNum() {
        return mPhoneNum;
    }

    @Override
    public String code() {
        return mCode;
    }

    @Override
    public void stateLogin() {
        // Shows the dialog through the fragment manager that getFragmentManager() returns.
        mDialogLogin.show(getFragmentManager());
    }

    protected abstract void loginSuccess();

    /**
     * 验证码获取时间 计时器
     */
    private class CountDownTime extends CountDownTimer {

        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnAcquireCode.setClickable(true);
            mBtnAcquireCode.setSelected(false);
            mBtnAcquireCode.setText(R.string.acquire_code);
        }

        @Override
        public void onTick(long l) {
            mBtnAcquireCode.setClickable(false);
            mBtnAcquireCode.setSelected(true);
            // e.g. 7400 ms remaining gives 7400 / 1000 = 7, shown before the again_acquire_code
            // text.
            mBtnAcquireCode.setText((l / 1000) + getResources().getString(R.string.again_acquire_code));
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches both presenters before super.onDestroyView so neither holds this fragment as
        // its view afterwards.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (mLoginPresenter != null) {
            mLoginPresenter.detachView();
        }

        super.onDestroyView();
    }
}
