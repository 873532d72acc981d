/*
 * Supplies a Context, an id, a city, the LocalWorks and an Ftp. Labelling results have their own
 * success and failure callbacks, separate from header success with an Ftp, upload finish and the
 * general failure.
 */
package com.galdenix.view.ivew;

import android.content.Context;

import com.galdenix.bean.Ftp;
import com.galdenix.bean.LabelGroup;
import com.galdenix.bean.LocalWorks;

import java.util.List;

public interface IUploadView {

    Context context();

    String id();

    String city();

    LocalWorks localWorks();

    Ftp ftp();

    void labelingSuccess(List<LabelGroup> list);

    void labelingFailed(Object object);

    void headerSuccess(Ftp ftp);

    void uploadFinish();

    void onFailed(Object object);
}
