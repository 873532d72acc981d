/*
 * Sends HTTP requests to the backend endpoints for attention and follower lists, works lists, user
 * records, profile submission, login and attention add/remove, and reports each reply to a
 * ResultCallback. Every method builds its URL from Constants.URL plus an endpoint path, adds its
 * arguments as string parameters, and runs asynchronously, so it returns before the server
 * answers. Each reply is parsed into an ApiResponse and dispatched on its code: 1 calls onSucceed
 * with a payload, 0 and 2 call onFailed with the server message, and any transport error calls
 * onTimeOut with a fixed string resource. Three of the paged list methods also write the server's
 * total count into the static Constants.TOTAL, which is state shared with any other code that
 * reads it.
 */
package com.galdenix.model;

import android.util.Log;

import com.galdenix.R;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.AttentionUser;
import com.galdenix.bean.FanBean;
import com.galdenix.bean.PagedResult;
import com.galdenix.bean.UserInfo;
import com.galdenix.bean.Works;
import com.galdenix.callback.ResultCallback;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps no instance fields, so calls can overlap; each call builds its own request, and its
 * outcome goes only to the callback passed with that call.
 */
public class AppModel implements RecordModel {

    /**
     * Log tag taken from the class's simple name and used by every Log.e call below.
     */
    private static final String TAG = AppModel.class.getSimpleName();
    //鍏虫敞鍒楄〃
    @Override
    public void loadScores(final int userId, final int myUserId, final int currentPage, final ResultCallback callback) {
        // Requests one page of home/attention/applist for userId, also passing myUserId and the
        // page number. updateStatus hits the same endpoint without myuserid, and unlike that
        // method this one leaves Constants.TOTAL untouched.
        String url = Constants.URL + "home/attention/applist";
        OkHttpUtils.get().url(url).addParams("userid", String.valueOf(userId))
                .addParams("myuserid", String.valueOf(myUserId))
                .addParams("page", String.valueOf(currentPage))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Every failure the HTTP layer reports, not only a timeout, becomes the
                // request_timeout string resource here, and the exception is dropped.
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                // The body is parsed into the common ApiResponse envelope, whose code decides
                // which callback runs.
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                // The status is logged at error level for every reply, including successful ones.
                Log.e(TAG, res.getStatus());
                // Codes 0 and 2 both go to onFailed with the server's message. A code outside 0 to
                // 2 matches no case, so the caller gets no callback at all for that reply.
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        // getObject is turned back into JSON text and parsed again as a
                        // PagedResult, and its rows go through the same round trip, so the loose
                        // payload ends up as a typed List<AttentionUser>. For example, a payload
                        // whose rows hold two entries yields a two-element list.
                        String json1 = JsonUtil.toJson(res.getObject());
                        PagedResult pageResule1 = JsonUtil.fromJson(json1, PagedResult.class);
                        String data = JsonUtil.toJson(pageResule1.getRows());
                        List<AttentionUser> userList = JsonUtil.fromJsonList(data, AttentionUser[].class);
                        callback.onSucceed(userList);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });

    }

    //浜烘皵
    @Override
    public void loadRanking(int userId, int myUserId, final ResultCallback callback) {
        // Requests home/best/appuser for userId and myUserId with no page parameter. On code 1 it
        // returns a single UserInfo rather than a list.
        String url = Constants.URL + "home/best/appuser";
        OkHttpUtils.get().url(url).addParams("userid", String.valueOf(userId))
                .addParams("myuserid", String.valueOf(myUserId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        String json1 = JsonUtil.toJson(res.getObject());
                        UserInfo userInfo = JsonUtil.fromJson(json1, UserInfo.class);
                        callback.onSucceed(userInfo);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void loadById(int userId, final ResultCallback callback) {
        // Fetches one user's record from app/user by id. The payload is converted to UserInfo in
        // the same way as in loadRanking and loadBySearch.
        String url = Constants.URL + "app/user";
        OkHttpUtils.get().url(url).addParams("userid", String.valueOf(userId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Only this method logs the exception before reporting the timeout string, so the
                // log shows which transport error actually happened.
                Log.e(TAG, e.toString());
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        String json1 = JsonUtil.toJson(res.getObject());
                        UserInfo userInfo = JsonUtil.fromJson(json1, UserInfo.class);
                        callback.onSucceed(userInfo);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void submitEntry(int id, String name, String job, String introduce, File uploadImageFile, File nuploadImageFile, final ResultCallback callback) {
        // Posts the text fields as form parameters to kernel/system/userinfor/appsubmit. The
        // arguments job and introduce are sent under the keys remark and sex, so the server sees
        // those keys whatever the Java parameter names say.
        String url = Constants.URL + "kernel/system/userinfor/appsubmit";
        PostFormBuilder param = OkHttpUtils.post().url(url)
                .addParams("userid", String.valueOf(id))
                .addParams("name", name)
                .addParams("remark", job)
                .addParams("sex", introduce);
        // Each file is attached only when it is non-null, so passing null for either leaves that
        // part out and the server receives only the text fields. The file's own name is sent as
        // the upload filename.
        if (uploadImageFile != null)
            param.addFile("image", uploadImageFile.getName(), uploadImageFile);
        if (nuploadImageFile != null)
            param.addFile("background", nuploadImageFile.getName(), nuploadImageFile);
        // The request is built only after both optional files have been added, so they are part of
        // what is sent.
        param.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse response = JsonUtil.fromJson(s, ApiResponse.class);
                switch (response.getCode()) {
                    case 0:
                        callback.onFailed(response.getMessage());
                        break;
                    case 1:
                        // On success the raw payload from getObject is passed through unconverted,
                        // so the caller must cast or parse it itself.
                        callback.onSucceed(response.getObject());
                        break;
                    case 2:
                        callback.onFailed(response.getMessage());
                        break;
                    // Codes outside 0 to 2 fire no callback here, the same outcome as in the
                    // methods whose switch has no default.
                    default:
                        break;
                }
                // Logs the numeric code after dispatch, instead of the status string the other
                // methods log. This line runs even when no callback fired.
                Log.e(TAG, response.getCode() + "");
            }
        });
    }

    @Override
    public void loadByKeyword(String Id, final ResultCallback callback) {
        // Sends the id string unchanged to app/message. Like submitEntry, it hands back the raw
        // payload on success with no typed conversion.
        String url = Constants.URL + "app/message";
        OkHttpUtils.get().url(url).addParams("id", Id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(res.getObject());
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void loadBySearch(String name, String password, final ResultCallback callback) {
        // Posts username and password as form fields to applogin. A code 1 reply carries the
        // user's record, which is converted to UserInfo as in loadById.
        String url = Constants.URL + "applogin";
        OkHttpUtils.post().url(url).addParams("username", name)
                .addParams("password", password)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        String json1 = JsonUtil.toJson(res.getObject());
                        UserInfo userInfo = JsonUtil.fromJson(json1, UserInfo.class);
                        callback.onSucceed(userInfo);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void deleteScores(final int userId, final int myUserId, final int currentPage, final ResultCallback callback) {
        // Requests one page of person/works/applist for userId as seen by myUserId, with ordertype
        // fixed to 1. cancel sends the same request with userId in both slots.
        String url = Constants.URL + "person/works/applist";
        OkHttpUtils.get().url(url).addParams("userid", String.valueOf(userId))
                .addParams("myuserid", String.valueOf(myUserId))
                .addParams("page", String.valueOf(currentPage))
                .addParams("ordertype", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        String json1 = JsonUtil.toJson(res.getObject());
                        PagedResult pageResule1 = JsonUtil.fromJson(json1, PagedResult.class);
                        // Stores the server's total row count in the static Constants.TOTAL before
                        // the callback runs, so onSucceed can already read this reply's total. Any
                        // later reply to deleteScores, updateStatus or cancel overwrites it.
                        Constants.TOTAL = pageResule1.getTotal();
                        String data = JsonUtil.toJson(pageResule1.getRows());
                        // Rows become a List<Works> through the same JSON round trip used for the
                        // attention list.
                        List<Works> workList = JsonUtil.fromJsonList(data, Works[].class);
                        callback.onSucceed(workList);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });

    }

    @Override
    public void deleteRecord(int id, int userId, final ResultCallback callback) {
        // Calls home/attention/appadd with id, sending userId as the attention parameter. On
        // success the callback receives the server's message string, not the payload.
        String url = Constants.URL + "home/attention/appadd";
        OkHttpUtils.get().url(url).addParams("id", String.valueOf(id))
                .addParams("attention", String.valueOf(userId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(res.getMessage());
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void updateStatus(final int userId, final int currentPage, final ResultCallback callback) {
        // Uses the same endpoint as loadScores but without myuserid. It also records the total in
        // Constants.TOTAL before returning the AttentionUser list.
        String url = Constants.URL + "home/attention/applist";
        OkHttpUtils.get().url(url).addParams("userid", String.valueOf(userId))
                .addParams("page", String.valueOf(currentPage))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        String json1 = JsonUtil.toJson(res.getObject());
                        PagedResult pageResule1 = JsonUtil.fromJson(json1, PagedResult.class);
                        // The total is overwritten on every successful page, so it always reflects
                        // the most recent reply from any of the three methods that set it.
                        Constants.TOTAL = pageResule1.getTotal();
                        String data = JsonUtil.toJson(pageResule1.getRows());
                        List<AttentionUser> userList = JsonUtil.fromJsonList(data, AttentionUser[].class);
                        callback.onSucceed(userList);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void approve(int id, int attention, final ResultCallback callback) {
        // Calls home/attention/appun with id and attention, the same parameter pair deleteRecord
        // sends to appadd. Success likewise returns only the message string.
        String url = Constants.URL + "home/attention/appun";
        OkHttpUtils.get().url(url).addParams("id", String.valueOf(id))
                .addParams("attention", String.valueOf(attention))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(res.getMessage());
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });
    }

    //鍏虫敞鎴戠殑
    @Override
    public void reject(final int userId, final int currentPage, final ResultCallback callback) {
        // Requests one page of home/attention/followerlist for userId. The rows are converted to
        // FanBean rather than AttentionUser, and Constants.TOTAL is not touched.
        String url = Constants.URL + "home/attention/followerlist";
        OkHttpUtils.get().url(url).addParams("userid", String.valueOf(userId))
                .addParams("page", String.valueOf(currentPage))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        String json1 = JsonUtil.toJson(res.getObject());
                        PagedResult pageResule1 = JsonUtil.fromJson(json1, PagedResult.class);
                        String data = JsonUtil.toJson(pageResule1.getRows());
                        List<FanBean> workList = JsonUtil.fromJsonList(data, FanBean[].class);
                        callback.onSucceed(workList);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });

    }

    @Override
    public void cancel(final int userId, final int currentPage, final ResultCallback callback) {
        // Sends userId as both userid and myuserid, so it asks for the user's own works list in
        // the same shape deleteScores returns. It also updates Constants.TOTAL.
        String url = Constants.URL + "person/works/applist";
        OkHttpUtils.get().url(url).addParams("userid", String.valueOf(userId))
                .addParams("myuserid", String.valueOf(userId))
                .addParams("page", String.valueOf(currentPage))
                .addParams("ordertype", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String s, int i) {
                ApiResponse res = JsonUtil.fromJson(s, ApiResponse.class);
                Log.e(TAG, res.getStatus());
                switch (res.getCode()) {
                    case 0:
                        callback.onFailed(res.getMessage());
                        break;
                    case 1:
                        String json1 = JsonUtil.toJson(res.getObject());
                        PagedResult pageResule1 = JsonUtil.fromJson(json1, PagedResult.class);
                        // For a reply whose total is 25, Constants.TOTAL becomes 25 even if this
                        // page holds fewer rows, because the value is the server's count and not
                        // the size of the list.
                        Constants.TOTAL = pageResule1.getTotal();
                        String data = JsonUtil.toJson(pageResule1.getRows());
                        List<Works> workList = JsonUtil.fromJsonList(data, Works[].class);
                        callback.onSucceed(workList);
                        break;
                    case 2:
                        callback.onFailed(res.getMessage());
                        break;
                }
            }
        });

    }
}
