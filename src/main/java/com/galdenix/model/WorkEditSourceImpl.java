/*
 * Reads and updates templates and works over HTTP with one asynchronous OkHttpUtils request per
 * method, and reports each outcome through a ResultCallback. Each request's StringCallback passes
 * the body to a local parseResponse, which reads the ApiResponse envelope. Code 1 goes to
 * onSucceed, codes 0 and 2 go to onFailed with the server message, and any transport error becomes
 * onTimeOut with the request_timeout string. List results come out of a PagedResult's rows as
 * Template or Works beans, or as a flat header-plus-item WorkSection list for grouped data.
 * loadPage and loadPagedByPair also store the row total in the shared static Constants.TOTAL.
 */
package com.galdenix.model;

import android.util.Log;

import com.galdenix.R;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.PagedResult;
import com.galdenix.bean.Template;
import com.galdenix.bean.WorkSection;
import com.galdenix.bean.Works;
import com.galdenix.callback.ResultCallback;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WorkEditSourceImpl implements RemoteDataSource {
    /**
     * Tag for the Log.e calls in every parseResponse, which print the raw status and the stored
     * total.
     */
    private static final String TAG = WorkEditSourceImpl.class.getSimpleName();

    @Override
    public void loadItems(final ResultCallback callback) {
        // Always asks for page 1 with xtype 10, because the method takes no paging argument and
        // callers cannot reach later pages through it.
        String url = Constants.URL + "template/make/applist";
        OkHttpUtils.get().url(url).
                addParams("page", String.valueOf(1)).
                addParams("xtype", String.valueOf(10)).
                build().execute(new StringCallback() {
            // Called only from onResponse below. The switch handles codes 0, 1 and 2, so a
            // response with any other code finishes without calling the callback at all.
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    // On success the generic object field is serialised back to JSON and parsed
                    // again as a PagedResult, so its rows can then be turned into typed beans the
                    // same way.
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        // Logs Constants.TOTAL as the last successful loadPage or loadPagedByPair
                        // left it, because this method never writes it.
                        Log.e(TAG, "total:" + Constants.TOTAL);
                        // Rows go through the same JSON round trip into a Template array, and the
                        // callback receives the resulting List of Template.
                        List<Template> dataList = JsonUtil.fromJsonList(JsonUtil.toJson(data.getRows()), Template[].class);
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Whatever exception OkHttpUtils reports here is dropped and surfaced only as
                // onTimeOut with one string resource, so callers cannot tell a timeout from other
                // failures.
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                // Keeps the envelope handling in parseResponse, so the request setup above and the
                // parsing stay separate.
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void loadPage(String userId, final int page, final ResultCallback callback) {
        // Fetches one page of a user's works. The page number passes through unchanged, e.g. page
        // 3 becomes page=3, and ordertype is fixed at 1.
        String url = Constants.URL + "person/works/applist";
        OkHttpUtils.get().url(url).
                addParams("myuserid", userId).
                addParams("page", String.valueOf(page)).
                addParams("ordertype", String.valueOf(1)).
                build().execute(new StringCallback() {
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        // Overwrites the shared static total on every successful page. When paged
                        // requests overlap, the response that arrives last decides the value.
                        Constants.TOTAL = data.getTotal();
                        Log.e(TAG, "total:" + Constants.TOTAL);
                        // Rows become a List of Works here, not Template, so the receiving side
                        // must expect that type for this method.
                        List<Works> dataList = JsonUtil.fromJsonList(JsonUtil.toJson(data.getRows()), Works[].class);
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Same timeout mapping as every request in this class, using the same string
                // resource.
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void loadByKey(String id, final ResultCallback callback) {
        // The key is sent as pid, and only page 1 of the matching templates is requested.
        String url = Constants.URL + "template/make/appget";
        OkHttpUtils.get().url(url).
                addParams("pid", id).
                addParams("page", String.valueOf(1)).
                build().execute(new StringCallback() {
            // The int id parameter shadows the outer String id. Inside this callback, id means the
            // OkHttpUtils request id, not the key that was sent.
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        List<Template> dataList = JsonUtil.fromJsonList(JsonUtil.toJson(data.getRows()), Template[].class);
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void loadPagedByPair(String city, String region, int orderType, int page, final ResultCallback callback) {
        // region is sent under the name district. orderType and page become decimal strings, e.g.
        // orderType 2 and page 3 give ordertype=2 and page=3.
        String url = Constants.URL + "home/focus/applist";
        OkHttpUtils.get().url(url).
                addParams("city", city).
                addParams("district", region).
                addParams("ordertype", String.valueOf(orderType)).
                addParams("page", String.valueOf(page)).
                build().execute(new StringCallback() {
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        // Written on each success exactly as in loadPage, so both methods share
                        // and overwrite the one static total.
                        Constants.TOTAL = data.getTotal();
                        Log.e(TAG, "Constants.TOTAL:" + Constants.TOTAL);
                        // Rows parse into Works beans and are handed over as a single flat list.
                        List<Works> dataList = JsonUtil.fromJsonList(JsonUtil.toJson(data.getRows()), Works[].class);
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void loadByPair(String city, String region, final ResultCallback callback) {
        // Uses the same city and district pair as loadPagedByPair but with no page or ordertype,
        // against the apptop3 endpoint. The total is not recorded.
        String url = Constants.URL + "person/works/apptop3";
        OkHttpUtils.get().url(url)
                .addParams("city", city)
                .addParams("district", region)
                .build().execute(new StringCallback() {
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        // Only the row list is passed on, and any total in the PagedResult is
                        // ignored.
                        List<Works> dataList = JsonUtil.fromJsonList(JsonUtil.toJson(data.getRows()), Works[].class);
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void saveRecord(String id, String name, String remark,
                           String access, String accesspwd, final ResultCallback callback) {
        // Unlike the other requests in this class, this one sends a POST form instead of query
        // parameters.
        String url = Constants.URL + "/person/works/appupdate";
        // The builder is held in a local so that the optional fields can be added one by one
        // before build is called.
        com.zhy.http.okhttp.builder.PostFormBuilder builder = OkHttpUtils.post();
        // id and access are always sent, even when empty or null.
        builder.url(url).addParams("id", id)
                .addParams("access", access);
        // name, remark and accesspwd are added only when non-null and non-empty, so null and ""
        // are treated alike and the field is left out of the form.
        if (name != null && !"".equals(name))
            builder.addParams("name", name);
        if (remark != null && !"".equals(remark))
            builder.addParams("remark", remark);
        if (accesspwd != null && !"".equals(accesspwd))
            builder.addParams("accesspwd", accesspwd);
        builder.build().execute(new StringCallback() {
            // Here too the int id parameter hides the record id, so within this method id is the
            // request id.
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    // Success carries no data object, only the server message, which is passed to
                    // onSucceed as is.
                    case 1:
                        //处理数据
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void loadFiles(List<String> types, final int isLimit, final ResultCallback callback) {
        // Fetches grouped works for a set of tag ids and flattens the groups into one sectioned
        // list.
        String url = Constants.URL + "home/focus/appsmalltag";
        // List.toString yields "[a, b]", and stripping the brackets leaves a comma-and-space list.
        // For example ["3","7"] becomes "3, 7", an empty list becomes "", and a bracket inside an
        // element is removed as well.
        String str = types.toString().replace("[", "").replace("]", "");
        OkHttpUtils.get().url(url).
                addParams("idstrs", str).
                addParams("isLimit", String.valueOf(isLimit)).
                addParams("page", String.valueOf(1)).
                build().execute(new StringCallback() {
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        // Rows here are a map from group name to a list of works rather than a
                        // plain list, so they are read as a map first.
                        Map<String, Object> dataMap = JsonUtil.fromJsonMap(JsonUtil.toJson(data.getRows()), Object.class);
                        Iterator<String> iterator = dataMap.keySet().iterator();
                        List<WorkSection> dataList = new ArrayList<>();
                        // Each key adds one header entry followed by one entry per work. For
                        // example {"A":[w1,w2],"B":[w3]} gives header A, w1, w2, header B, w3,
                        // which is five entries, and a group with no works adds its header alone.
                        while (iterator.hasNext()) {
                            String type = iterator.next();
                            // The true flag together with the group name marks the entry as a
                            // section header. The single-argument form below wraps one work as an
                            // item.
                            dataList.add(new WorkSection(true, type));
                            // Each group's value is serialised and parsed again into a Works
                            // array, the same way list rows are handled elsewhere.
                            List<Works> sortList = JsonUtil.fromJsonList(JsonUtil.toJson(dataMap.get(type)), Works[].class);
                            for (Works work : sortList) {
                                dataList.add(new WorkSection(work));
                            }
                        }
                        // The flat list goes to onSucceed in the order the map's key iterator
                        // yields the groups.
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void deleteItem(String integralVal, final ResultCallback callback) {
        String url = Constants.URL + "home/focus/appgroup";
        // integralVal is sent as city, with ordertype fixed at 1. String.valueOf on a null String
        // gives the text "null" rather than throwing.
        OkHttpUtils.get().url(url).addParams("city", String.valueOf(integralVal)).addParams("ordertype", String.valueOf(1)).
                build().execute(new StringCallback() {
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        // The response is grouped the same way as in loadFiles, with one header
                        // entry per key followed by its works.
                        Map<String, Object> dataMap = JsonUtil.fromJsonMap(JsonUtil.toJson(data.getRows()), Object.class);
                        Iterator<String> iterator = dataMap.keySet().iterator();
                        List<WorkSection> dataList = new ArrayList<>();
                        while (iterator.hasNext()) {
                            String type = iterator.next();
                            dataList.add(new WorkSection(true, type));
                            List<Works> sortList = JsonUtil.fromJsonList(JsonUtil.toJson(dataMap.get(type)), Works[].class);
                            for (Works work : sortList) {
                                dataList.add(new WorkSection(work));
                            }
                        }
                        // Delivers the same header-plus-item WorkSection list shape as loadFiles,
                        // so one adapter layout can take either result.
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void updateItem(String id, String userId, final ResultCallback callback) {
        String url = Constants.URL + "person/works/appadd";
        // field is fixed to praise. userId goes through String.valueOf, so a null userId is sent
        // as the literal text null.
        OkHttpUtils.get().url(url).addParams("id", id).addParams("userid", String.valueOf(userId)).addParams("field", "praise").
                build().execute(new StringCallback() {
            // id in this callback is the request id and not the record id sent above.
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        // Success reports only the server message to onSucceed, with no refreshed
                        // item data.
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void cancelItem(String userId, final ResultCallback callback) {
        String url = Constants.URL + "home/focus/appbigtag";
        // userId is sent as xtype, and only page 1 is requested.
        OkHttpUtils.get().url(url).addParams("xtype", userId).addParams("page", String.valueOf(1)).
                build().execute(new StringCallback() {
            public void parseResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        //处理数据
                        PagedResult data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        // Grouped rows are flattened into section headers and items exactly as in
                        // loadFiles and deleteItem.
                        Map<String, Object> dataMap = JsonUtil.fromJsonMap(JsonUtil.toJson(data.getRows()), Object.class);
                        Iterator<String> iterator = dataMap.keySet().iterator();
                        List<WorkSection> dataList = new ArrayList<>();
                        while (iterator.hasNext()) {
                            String type = iterator.next();
                            dataList.add(new WorkSection(true, type));
                            List<Works> sortList = JsonUtil.fromJsonList(JsonUtil.toJson(dataMap.get(type)), Works[].class);
                            for (Works work : sortList) {
                                dataList.add(new WorkSection(work));
                            }
                        }
                        // An empty map in rows yields an empty list, which still goes to onSucceed
                        // rather than onFailed.
                        callback.onSucceed(dataList);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

    @Override
    public void submitItem(String id, final ResultCallback callback) {
        // id is appended directly into the path instead of going through addParams, so it reaches
        // the URL exactly as given, and a null id becomes the text "null".
        String url = Constants.URL + "person/works/delete/" + id;
        OkHttpUtils.get().url(url).
                build().execute(new StringCallback() {
            // id here is the request id supplied by OkHttpUtils and not the record id used in the
            // path.
            public void parseResponse(String response, int id) {
                //解析返回的json数据
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG, result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        //失败
                        break;
                    // Success carries only the server message, which is passed straight to
                    // onSucceed.
                    case 1:
                        //成功
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures map to onTimeOut just as in the other requests.
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }
        });
    }

}
