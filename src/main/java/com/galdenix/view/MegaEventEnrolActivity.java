/*
 * Collects the enrolment form for one contest and submits it through the presenter. initData
 * creates a UserInfo that carries the stored user ID. On submit, each validator reads one field
 * and either writes it into that UserInfo or shows a toast. The && chain stops at the first
 * failure, so only one message appears. The presenter then reads the filled UserInfo through
 * user() and the contest ID through id(), and reports back through onEnrolSuccess or onFailed.
 */
package com.galdenix.view;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenix.R;
import com.galdenix.presenter.MegaEventEnrolPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.UserInfo;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.StringUtilOld;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.ivew.IMegaEventEnrolView;

/**
 * 大赛报名
 */

public class MegaEventEnrolActivity extends BaseActivity<IMegaEventEnrolView, MegaEventEnrolPresenter> implements RadioGroup.OnCheckedChangeListener, IMegaEventEnrolView {
    private static final String TAG = MegaEventEnrolActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.radio_gender)
    RadioGroup radioGender;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_id_card)
    EditText editIDCard;
    @BindView(R.id.id_card)
    TextView id_card;
    @BindView(R.id.edit_address)
    EditText editAddress;

    /**
     * Created in initData and filled in by the validators. The presenter receives this same
     * instance through user().
     */
    private UserInfo user;
    private MegaEventEnrolPresenter mPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_mega_event_enrol;
    }

    @Override
    protected void initData() {
        super.initData();
        user = new UserInfo();
        // Defaults to 0 when no ID is stored. The cast requires the stored value to be an Integer.
        int userId = (int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
        user.setId(userId);
    }

    @Override
    protected MegaEventEnrolPresenter initPresenter() {
        mPresenter = new MegaEventEnrolPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_event);
        // The ID-card field is filled with a fixed value and then hidden along with its label, so
        // isCardNum checks this preset text rather than anything the user types.
        editIDCard.setText("110101199001011237");
        editIDCard.setVisibility(View.GONE);
        id_card.setVisibility(View.GONE);
        radioGender.setOnCheckedChangeListener(this);
    }

    /**
     * 获取性别
     *
     * @param group      RadioGroup
     * @param checkedId  checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String gender = ((RadioButton) this.findViewById(checkedId)).getText().toString().trim();
    }

    @OnClick({R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run left to right, and each passing check writes its value into user
                // before the next one runs. Example: a valid name with no gender chosen stores the
                // name, shows the gender toast and sends nothing.
                if (isName() && isGender() && isPhoneNum() && isCardNum() && isLocation()) {
                    // The loading state appears only after every check has passed.
                    stateLoading();
                    mPresenter.enrolMegaEvent();
                }
                break;

        }
    }

    private boolean isName() {
        boolean flag;
        String name = editName.getText().toString().trim();
        // Works on trimmed text, so leading and trailing spaces neither fail the check nor get
        // stored.
        if (StringUtilOld.isName(name)) {
            user.setActivityUserName(name);//报名的用户姓名
            flag = true;
        } else {
            ToastUtil.showShortToast(this, "输入的名字不正确,请重新输入!");
            flag = false;
        }
        return flag;
    }

    private boolean isGender() {
        boolean flag;
        // The man button is tested first. The stored sex is the button's display text, not a code.
        if (radioMan.isChecked()) {
            String sex = radioMan.getText().toString().trim();
            user.setSex(sex);
            flag = true;
        } else if (radioWoman.isChecked()) {
            String sex2 = radioWoman.getText().toString().trim();
            user.setSex(sex2);
            flag = true;
        } else {
            ToastUtil.showShortToast(this, "请选择您的性别!");
            flag = false;
        }
        return flag;
    }

    private boolean isPhoneNum() {
        boolean flag;
        String phone = editPhoneNumber.getText().toString().trim();
        if (StringUtilOld.isMobileNum(phone)) {
            user.setPhone(phone);
            flag = true;
        } else {
            ToastUtil.showShortToast(this, "输入的手机号码不正确,请重新输入!");
            flag = false;
        }
        return flag;
    }

    private boolean isCardNum() {
        boolean flag;
        String idCard = editIDCard.getText().toString().trim();
        // The check runs on the hidden field's preset value set in initView.
        if (StringUtilOld.isIdCardNum(idCard)) {
            user.setIdCard(idCard);//身份证号码正确
            flag = true;
        } else {
            ToastUtil.showShortToast(this, "输入的身份证号码不正确,请重新输入!");
            flag = false;
        }
        return flag;
    }

    private boolean isLocation() {
        boolean flag;
        String address = editAddress.getText().toString().trim();
        // The text is trimmed before TextUtils.isEmpty, so an address made only of spaces fails
        // the check.
        if (!TextUtils.isEmpty(address)) {
            user.setAddress(address);
            flag = true;
        } else {
            ToastUtil.showShortToast(this, "请输入详细住址!");
            flag = false;
        }
        return flag;
    }

    @Override
    public void onEnrolSuccess(String message) {
        // Shows the toast, leaves the loading state, then closes this page and returns to the
        // previous screen.
        ToastUtil.showShortToast(this, "恭喜您,报名成功...");
        //1.修改布局
        stateMain();
        //2.关闭当前页面
        finish();
    }

    @Override
    public void onFailed(Object message) {
        // An Integer is treated as a string resource ID. For a String, a message containing the
        // character 已 leaves the page through onBackPressed and skips the error state. Every other
        // failure ends in stateError.
        if (message instanceof Integer) {
            ToastUtil.showShortToast(this, (Integer) message);
        } else if (message instanceof String) {
            ToastUtil.showShortToast(this, (String) message);
            if (((String) message).contains("已")){
                onBackPressed();
                return;
            }
        }
        stateError();
    }

    @Override
    public UserInfo user() {
        return user;
    }

    @Override
    public String id() {
        // Reads the contest ID that MegaEventDetailActivity puts under this key before starting
        // this page. The launching Intent must carry extras.
        return getIntent().getExtras().getString("BUNDLE_MEGA_EVENT_ID");
    }
}
