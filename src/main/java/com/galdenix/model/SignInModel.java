package com.galdenix.model;

import com.galdenix.bean.DoctorInfo;
import com.galdenix.bean.PatientFtpInfo;
import com.galdenix.callback.ResultCallback;

/**
 * <p>Description: 考勤的数据接口</p>
 */
public interface SignInModel {

    /** 添加考勤 */
    void submitSignIn(PatientFtpInfo spareTime, final ResultCallback callback);

    /** 加载考勤分页数据 */
    void loadSignInPage(String userId,int offset,int size,final ResultCallback callback);

    /** 添加考勤 */
    void addRecord(String userId, DoctorInfo doctorInfo, final ResultCallback callback);
}
