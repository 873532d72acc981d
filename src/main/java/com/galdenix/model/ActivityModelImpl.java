/*
 * Implements the activity calls over HTTP. Each method builds an endpoint from Constants.URL plus
 * a fixed path, adds its arguments as query or form parameters and sends the request
 * asynchronously through OkHttpUtils. Every response is handled the same way: the body is parsed
 * into ApiResponse, its status is logged, and its code picks the callback. Codes 0 and 2 go to
 * onFailed with the server message, and code 1 goes to onSucceed with a payload that depends on
 * the method. A transport error always becomes onTimeOut with the request_timeout string resource.
 */
package com.galdenix.model;

import android.location.Address;
import android.util.Log;

import com.galdenix.R;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.MegaEvent;
import com.galdenix.bean.MegaEventGroup;
import com.galdenix.bean.PagedResult;
import com.galdenix.bean.UserInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 大型活动接口实现类
 */
public class ActivityModelImpl implements ActivityModel{

    /**
     * Log tag, taken from the simple class name, under which each response status is written at
     * error level.
     */
    private static final String TAG = ActivityModelImpl.class.getSimpleName();

    /**
     * 根据城市加载活动列表
     */
    @Override
    public void loadAppsByCity(String city ,int userId ,final ResultCallback callback){
        // The int userId is sent as the decimal string of the type query parameter, so 12 becomes
        // type=12, while city is sent unchanged.
        String url = Constants.URL+"home/online/applist";
        OkHttpUtils.get().url(url).addParams("city",city)
                .addParams("type",String.valueOf(userId))
                .build().execute(new StringCallback() {
            // Runs when a response body arrives. The switch below handles only codes 0, 1 and 2,
            // so any other code reaches no callback and the caller is never told.
            @Override
            public void onResponse(String response, int id) {
                // JsonUtil parses the whole body into the shared envelope, whose code, status,
                // message and object fields drive the rest of this handler.
                ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,apiResponse.getStatus());
                switch (apiResponse.getCode()) {
                    case 0:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                    // Code 1 is success. The payload from getObject() is written back to JSON and
                    // parsed as PagedResult, and its rows are then converted the same way through
                    // a MegaEvent array into the list handed to onSucceed.
                    case 1:
                        //进行分页
                        PagedResult result = JsonUtil.fromJson(JsonUtil.toJson(apiResponse.getObject()), PagedResult.class);
                        //拿到活动列表
                        List<MegaEvent> events = JsonUtil.fromJsonList(JsonUtil.toJson(result.getRows()), MegaEvent[].class);
                        callback.onSucceed(events);
                        break;
                    case 2:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                }
            }

            // Any transport failure, whatever the exception, is reported as a timeout with the
            // request_timeout string resource id rather than with the exception itself.
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }
        });
    }

    /**
     * 加载我的活动
     */
    @Override
    public void loadMyActivities(String userId, final ResultCallback callback){
        // Sends the userId string unchanged as the userid query parameter.
        String url =Constants.URL+"home/activity/getMyActivity";
        OkHttpUtils.get().url(url).addParams("userid",userId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,apiResponse.getStatus());
                switch (apiResponse.getCode()) {
                    case 0:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                    // On success the payload is re-serialized and bound to a single MegaEventGroup
                    // rather than a list, so callers of this method receive that object type.
                    case 1:
                        MegaEventGroup group = JsonUtil.fromJson(JsonUtil.toJson(apiResponse.getObject()), MegaEventGroup.class);
                        callback.onSucceed(group);
                        break;
                    case 2:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }
        });
    }

    /**
     * 申请活动
     */
    @Override
    public void saveApplication(String activityId , UserInfo user, final ResultCallback callback){
        // POST form built from the activity id and the applicant's fields. The user must not be
        // null, because its getters run while the request is built, and its int id is sent as a
        // decimal string.
        String url = Constants.URL+"home/activityuser/appsave";
        OkHttpUtils.post().url(url)
                .addParams("pid",activityId)
                .addParams("userid",String.valueOf(user.getId()))
                .addParams("name",user.getActivityUserName())
                .addParams("sex",user.getSex())
                .addParams("phone",user.getPhone())
                .addParams("card",user.getIdCard())
                .addParams("address",user.getAddress())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,apiResponse.getStatus());
                switch (apiResponse.getCode()) {
                    case 0:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                    // Only the server message is passed on success, so no record comes back from
                    // this call.
                    case 1:
                        callback.onSucceed(apiResponse.getMessage());
                        break;
                    case 2:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }
        });
    }

    /**
     * 发布活动
     */
    @Override
    public void createActivity(String userId, File cover, String title, String content, String beginDate, String endDate, Address address, final ResultCallback callback){
        // Any null argument stops the call before a request is made and is reported through
        // onTimeOut with the same string as a network error, so the caller cannot tell the two
        // apart.
        if (userId==null||cover==null||title==null||content==null||beginDate==null||endDate==null||address==null){
            callback.onTimeOut(R.string.request_timeout);
            return;
        }
        String url = Constants.URL+"home/activity/appbuild";
        // Multipart POST. The cover is attached as the image part under its own file name, content
        // goes out as memo, and the address coordinates become decimal strings, so a longitude of
        // 116.4 is sent as lng=116.4.
        OkHttpUtils.post().url(url).addFile("image",cover.getName(),cover)
                .addParams("userid",userId)
                .addParams("title",title)
                .addParams("memo",content)
                .addParams("startdate",beginDate)
                .addParams("enddate",endDate)
                .addParams("lng",String.valueOf(address.getLongitude()))
                .addParams("lat",String.valueOf(address.getLatitude()))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,apiResponse.getStatus());
                switch (apiResponse.getCode()) {
                    case 0:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(apiResponse.getMessage());
                        break;
                    case 2:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }
        });
    }

    /**
     * 关联活动和图片
     */
    @Override
    public void saveActivityWork(String activityId,String workId,final ResultCallback callback){
        // POST that links one activity to one work, sending their ids as the activityid and workid
        // form fields.
        String url = Constants.URL+"home/activityworks/appsave";
        OkHttpUtils.post().url(url).addParams("activityid",activityId).addParams("workid",workId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,apiResponse.getStatus());
                switch (apiResponse.getCode()) {
                    case 0:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(apiResponse.getMessage());
                        break;
                    case 2:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }
        });
    }

    /**
     * 加载活动详情
     */
    @Override
    public void loadActivityDetail(String activityId,int userId , final ResultCallback callback){
        // GET with the activity id, plus the int userId converted to a decimal string and sent as
        // userid.
        String url = Constants.URL+"home/activity/appview";
        OkHttpUtils.get().url(url).addParams("id",activityId).addParams("userid", String.valueOf(userId)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,apiResponse.getStatus());
                switch (apiResponse.getCode()) {
                    case 0:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                    // Success binds the payload to one MegaEvent, using the same
                    // write-back-then-parse step as the list methods.
                    case 1:
                        MegaEvent event = JsonUtil.fromJson(JsonUtil.toJson(apiResponse.getObject()), MegaEvent.class);
                        callback.onSucceed(event);
                        break;
                    case 2:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }
        });
    }

    /**
     * 加载定位范围内的活动
     */
    @Override
    public void loadNearbyApps(String lat,String lng,final ResultCallback callback){
        // GET with latitude and longitude sent as the strings given, with no parsing or range
        // check here.
        String url = Constants.URL+"home/online/appnearby";
        OkHttpUtils.get().url(url).addParams("lat",lat)
                .addParams("lng",lng)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,apiResponse.getStatus());
                switch (apiResponse.getCode()) {
                    case 0:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                    // Parsed exactly like loadAppsByCity: PagedResult first, then its rows as a
                    // MegaEvent list. The paging fields themselves are not passed to the callback.
                    case 1:
                        //进行分页
                        PagedResult result = JsonUtil.fromJson(JsonUtil.toJson(apiResponse.getObject()), PagedResult.class);
                        //拿到活动列表
                        List<MegaEvent> events = JsonUtil.fromJsonList(JsonUtil.toJson(result.getRows()), MegaEvent[].class);
                        callback.onSucceed(events);
                        break;
                    case 2:
                        callback.onFailed(apiResponse.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }
        });
    }
}
