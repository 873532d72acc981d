/*
 * Declares the asynchronous calls for works: uploading a user's local work, uploading an Ftp
 * entity and loading a user's works, each reporting through a ResultCallback.
 */
package com.galdenix.model;

import android.content.Context;

import com.galdenix.bean.Ftp;
import com.galdenix.bean.LocalWorks;
import com.galdenix.callback.ResultCallback;

public interface FileWorksModel {

    /** 上传作品 */
    void uploadWorks(Context context,String userId,LocalWorks localWorks,ResultCallback callback);

    /** 上传文件夹 */
    void uploadFtp(Ftp ftpEntity, final ResultCallback callback);

    /** 打开作品库 */
    void loadWorks(String userId, ResultCallback callback);
}
