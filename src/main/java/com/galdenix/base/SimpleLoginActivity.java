/*
 * Abstract activity that gives subclasses a phone-and-code login dialog when the stored
 * SHARE_IS_LOGIN flag is false. onViewCreated creates and attaches the LoginPresenter. initView,
 * which SimpleActivity calls afterwards, then builds the dialog and a 30-second countdown; when
 * the flag is already true, none of these are created. The ILoginView callbacks carry the flow:
 * stateLogin shows the dialog, phoneNum and code return the last entered input, onMessageSuccess
 * starts the countdown, and onLoginSuccess stores the login and calls the subclass's loginSuccess.
 */
package com.galdenix.base;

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

public abstract class SimpleLoginActivity extends SimpleActivity implements ILoginView{

    private static final String TAG = SimpleLoginActivity.class.getSimpleName();

    private LoginPresenter mLoginPresenter;
    private NiceDialog mDialogLogin;
    private CountDownTime mTimer;
    private TextView mBtnAcquireCode;
    private String mPhoneNum;
    private String mCode;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The flag is read with a false default, so a fresh install counts as logged out and gets
        // a presenter.
        if(!(Boolean)SharedPreferencesUtil.getParam(this,"SHARE_IS_LOGIN",false)){
            mLoginPresenter = new LoginPresenter();
            mLoginPresenter.attachView(this);
        }
    }

    @Override
    protected void initView() {
        if(!(Boolean)SharedPreferencesUtil.getParam(this,"SHARE_IS_LOGIN",false)){
            initLoginDialog();
            // 30000 ms counted in 1000 ms steps gives roughly thirty one-second ticks before
            // onFinish re-enables the code button.
            mTimer = new CountDownTime(30000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        if(mLoginPresenter!=null)
            mLoginPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void stateLogin() {
        // mDialogLogin exists only when the flag was false at creation, the same condition under
        // which the presenter exists.
        mDialogLogin.show(getSupportFragmentManager());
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
    public void onMessageSuccess() {
        mTimer.start();
    }
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // Checked first because the login button has already dismissed the dialog before calling
        // login.
        if(mDialogLogin.getShowsDialog())
            mDialogLogin.dismiss();
        // Once the flag is stored as true, activities deriving from this class created afterwards
        // skip creating the presenter, dialog and timer.
        SharedPreferencesUtil.setParam(this,"SHARE_IS_LOGIN",true);
        SharedPreferencesUtil.setParam(this,"SHARE_USER_ID",userInfo.getId());
        loginSuccess();
    }
    @Override
    public void onFailed(Object object) {
        // An Integer payload is treated as a string resource id and a String payload as literal
        // text; any other type is dropped without a message.
        if(object instanceof Integer){
            ToastUtil.showShortToast(this,(Integer)object);
        }else if(object instanceof String){
            ToastUtil.showShortToast(this,(String)object);
        }
    }

    protected abstract void loginSuccess();


    private void initLoginDialog(){
        mDialogLogin = NiceDialog.init().setLayoutId(R.layout.dialog_login).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                final EditText editPhone = holder.getView(R.id.edit_phone);
                final EditText editPassword = holder.getView(R.id.edit_password);
                mBtnAcquireCode = holder.getView(R.id.btn_acquire_code);
                mBtnAcquireCode.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Trimming first means input of only spaces counts as empty and
                                // gets the phone_is_empty message.
                                mPhoneNum = editPhone.getText().toString().trim();
                                if(phoneEditInput(mPhoneNum)){
                                    mLoginPresenter.sendMessageCode();
                                }
                            }
                        }
                );
                holder.getView(R.id.btn_login).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPhoneNum = editPhone.getText().toString().trim();
                                mCode = editPassword.getText().toString().trim();
                                // The dialog is dismissed before the request, so after a failure
                                // onFailed only shows a toast, and the dialog comes back only if
                                // stateLogin is called again.
                                if(phoneEditInput(mPhoneNum)&&codeEditInput(mCode)){
                                    dialog.dismiss();
                                    mLoginPresenter.login();
                                }
                            }
                        }
                );
            }
        });
        mDialogLogin.setOutCancel(true);
        mDialogLogin.setDimAmount(0.5f);
        mDialogLogin.setAnimStyle(R.style.DialogAlphaAnimation);
    }

    private boolean codeEditInput(String code){
        if(code==null||code.isEmpty()){
            ToastUtil.showShortToast(this,R.string.code_is_empty);
            return false;
        }else if(!(code.length()==4)){
            ToastUtil.showShortToast(this,R.string.code_is_error);
            return false;
        }
        return true;
    }
    private boolean phoneEditInput(String phoneNum){
        if(phoneNum==null||phoneNum.isEmpty()){
            ToastUtil.showShortToast(this,R.string.phone_is_empty);
            return false;
        }else if(!StringUtilOld.isMobileNum(phoneNum)){
            ToastUtil.showShortToast(this,R.string.phone_is_error);
            return false;
        }
        return true;
    }

    private class CountDownTime extends CountDownTimer {

        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled and selected while counting. With 12400 ms left, integer
            // division shows 12 followed by the again_acquire_code text.
            mBtnAcquireCode.setClickable(false);
            mBtnAcquireCode.setSelected(true);
            mBtnAcquireCode.setText(millisUntilFinished / 1000+getResources().getString(R.string.again_acquire_code));
        }

        @Override
        public void onFinish() {
            // Restores the clickable, unselected state and the original label so a new code can be
            // requested.
            mBtnAcquireCode.setClickable(true);
            mBtnAcquireCode.setSelected(false);
            mBtnAcquireCode.setText(R.string.acquire_code);
        }
    }
}
