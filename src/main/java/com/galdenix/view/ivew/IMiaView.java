/*
 * Supplies a PatientFtpInfo, a user string and a DoctorInfo; its callbacks report upload finished,
 * binding success, or a failure.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.DoctorInfo;
import com.galdenix.bean.PatientFtpInfo;

public interface IMiaView {

    PatientFtpInfo ftp();

    void uploadFinish();

    String user();

    DoctorInfo doctor();

    void bindingSuccess();

    void onFailed(Object object);
}
