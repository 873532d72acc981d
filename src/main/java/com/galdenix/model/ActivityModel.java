/*
 * Declares the asynchronous calls for large activities: listing them by city or by a latitude and
 * longitude, loading a user's own activities and one activity's detail, applying to join,
 * publishing a new activity with a cover file and an address, and linking an activity to a work.
 * Each method returns nothing and reports its outcome only through the ResultCallback it is given.
 */
package com.galdenix.model;

import android.location.Address;

import com.galdenix.bean.UserInfo;
import com.galdenix.callback.ResultCallback;

import java.io.File;

public interface ActivityModel {

    /**
     * 根据城市加载活动列表
     */
    void loadAppsByCity(String city, int userId, ResultCallback callback);

    /**
     * 加载我的活动
     */
    void loadMyActivities(String userId, ResultCallback callback);

    /**
     * 申请活动
     */
    void saveApplication(String activityId, UserInfo user, ResultCallback callback);

    /**
     * 发布活动
     */
    void createActivity(String userId, File cover, String title, String content, String beginDate, String endDate, Address address, ResultCallback callback);

    /**
     * 关联活动和图片
     */
    void saveActivityWork(String activityId, String workId, ResultCallback callback);

    /**
     * 加载活动详情
     */
    void loadActivityDetail(String activityId, int userId, ResultCallback callback);

    /**
     * 加载定位范围内的活动
     */
    void loadNearbyApps(String lat, String lng, ResultCallback callback);
}
