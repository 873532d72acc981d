/*
 * Declares asynchronous calls for a user's data: uploading a file into an album, loading and
 * renaming a profile, sending feedback, rating a work with tags and a description, searching by
 * scene, and deleting or cancelling an item by id. Each method is void and answers through the
 * ResultCallback passed last.
 */
package com.galdenix.model;

import android.content.Context;

import com.galdenix.callback.ResultCallback;

import java.io.File;

public interface WorkModel {

    /** 上传作品 */
    void uploadFile(Context context,File file,int albumId, ResultCallback callback);

    /** 加载用户数据 */
    void loadProfile(String userId,ResultCallback callback);

    /** 修改昵称 */
    void updateProfile(String userId,String nickname,ResultCallback callback);

    /** 意见反馈 */
    void submitFeedback(String userId, String realName, String message, ResultCallback callback);

    /** 作品评分 */
    void submitRating(String userId,String workId,String tags,String description,ResultCallback callback);

    /** 搜索 */
    void searchItems(String scene,ResultCallback callback);
    
    /** 删除*/
    void deleteItem(String id,String userId,ResultCallback callback);
    
    /** 取消*/
    void cancelItem(String id,ResultCallback callback);
}
