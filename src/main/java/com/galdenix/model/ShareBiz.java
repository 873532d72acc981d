/*
 * Scans local media on a background thread, and makes HTTP calls through OkHttpUtils to list
 * works, save and list entries, update a price and cancel a share. Each HTTP method builds its URL
 * from Constants.URL plus a path, sends the request asynchronously and returns at once. Its
 * StringCallback parses the body into an ApiResponse and logs its status. It then maps code 1 to
 * onSucceed, codes 0 and 2 to onFailed with the server message, and transport errors to onTimeOut
 * with request_timeout; other codes invoke no callback. List responses are unwrapped from a
 * PagedResult into typed beans.
 */
package com.galdenix.model;

import android.content.Context;
import android.util.Log;

import com.galdenix.R;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.CommentEntity;
import com.galdenix.bean.PagedResult;
import com.galdenix.bean.Works;
import com.galdenix.callback.ResultCallback;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.JsonUtil;
import com.galdenix.utils.Logi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class ShareBiz implements WorkModel {

    private static final String logTag = ShareBiz.class.getSimpleName();

    @Override
    public void uploadFile(final Context context, final File file, final int mediaType, final ResultCallback callback) {
        Logi.i("lensBiz scanLens lenbiz");
        // Runs FileUtil.getVideoFile on a new thread instead of sending anything over the network,
        // so the callback is invoked on that worker thread, not the caller's. mediaType is passed
        // to the scan unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List result = FileUtil.getVideoFile(context, file, mediaType);
                Log.e(logTag, "scanLens:" + result.size());
                // An empty scan result is reported through onFailed with an empty message, never
                // as a successful empty list.
                if (result.size() == 0) {
                    callback.onFailed("");
                } else {
                    callback.onSucceed(result);
                }
            }
        }).start();
    }

    @Override
    public void loadProfile(String url, final ResultCallback callback) {
        String absoluteURL = Constants.URL + "share/svideo/applist";
        // Always requests page 1 and sends the url argument as the worksid filter, so only the
        // first page of results can come back.
        OkHttpUtils.get().url(absoluteURL).addParams("page", String.valueOf(1)).addParams("worksid", url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(logTag, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        // The payload and then its rows are round-tripped through JSON to read
                        // them first as a PagedResult and then as Works beans. onSucceed receives
                        // the resulting List of Works.
                        PagedResult<Works> pagedResult = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        List<Works> resultList = JsonUtil.fromJsonList(JsonUtil.toJson(pagedResult.getRows()), Works[].class);
                        callback.onSucceed(resultList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void updateProfile(String userId, String name, final ResultCallback callback) {
        String absoluteURL = Constants.URL + "share/svideo/applist";
        // Calls the same listing endpoint as loadProfile with a GET, adding createuserid from
        // userId and sending name as worksid. It therefore reads the first page of that user's
        // works and changes nothing on the server.
        OkHttpUtils.get().url(absoluteURL).addParams("page", String.valueOf(1)).addParams("createuserid", userId).addParams("worksid", name).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(logTag, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        PagedResult<Works> pagedResult = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        List<Works> resultList = JsonUtil.fromJsonList(JsonUtil.toJson(pagedResult.getRows()), Works[].class);
                        callback.onSucceed(resultList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void submitFeedback(String userId, String pid, String memo, final ResultCallback callback) {
        String absoluteUrl = Constants.URL + "person/bbs/save";
        // Posts a new entry with the sender id, parent pid and text in the send-prefixed fields.
        // onSucceed receives only the server message.
        OkHttpUtils.post().url(absoluteUrl).addParams("senduserid", userId).addParams("pid", pid).addParams("sendmemo", memo).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(logTag, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void submitRating(String id, String userId, String pid, String memo, final ResultCallback callback) {
        String absoluteUrl = Constants.URL + "person/bbs/save";
        // Shares the save endpoint with submitFeedback but sends an id plus the reply-prefixed
        // fields, so userId and memo are stored as the replier and the reply text.
        OkHttpUtils.post().url(absoluteUrl).addParams("id", id).addParams("pid", pid).addParams("replyuserid", userId).addParams("replymemo", memo).build().execute(new StringCallback() {
            // Inside these callbacks, id is the library's int request id, which shadows the String
            // id argument; the argument is used only when building the request.
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(logTag, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void searchItems(String id, final ResultCallback callback) {
        String absoluteUrl = Constants.URL + "person/bbs/applist";
        // Lists entries whose pid matches the given id. No page parameter is sent.
        OkHttpUtils.get().url(absoluteUrl).addParams("pid", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(logTag, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        // onSucceed receives the rows as a List of CommentEntity, in the order the
                        // server returned them.
                        PagedResult<CommentEntity> pagedResult = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        List<CommentEntity> resultList = JsonUtil.fromJsonList(JsonUtil.toJson(pagedResult.getRows()), CommentEntity[].class);
                        callback.onSucceed(resultList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void deleteItem(String id, String userId, final ResultCallback callback) {
        String absoluteUrl = Constants.URL + "share/svideo/updatePrice";
        // The id argument is sent as price and userId as fileid, so callers must pass the price
        // first and the file id second, whatever the parameter names suggest.
        OkHttpUtils.post().url(absoluteUrl).addParams("price", id).addParams("fileid", userId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(logTag, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void cancelItem(String id, final ResultCallback callback) {
        String absoluteUrl = Constants.URL + "share/svideo/cancelShare";
        // Cancels by id alone. As with the other write calls, success yields only the server
        // message string.
        OkHttpUtils.post().url(absoluteUrl).addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(logTag, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }


}
