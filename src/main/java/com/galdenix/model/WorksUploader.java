/*
 * Builds and sends the requests that publish a locally assembled works and its media files,
 * reports its follow-up upload, and fetches label groups for a city. Each upload method flattens
 * one LocalWorks into two form fields: "header" holds works-level values plus location read from
 * shared preferences, and "data" maps every file's uuid to a JSON string of its own fields.
 * uploadWorks and uploadFtp report through the ResultCallback passed in, while uploadWorkFiles
 * reports only through the CallBack stored by setCallBack, so that must be set before the request
 * finishes. All requests run asynchronously through OkHttpUtils, and results arrive in the
 * StringCallback handlers.
 */
package com.galdenix.model;

import android.content.Context;
import android.util.Log;

import com.galdenix.R;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.Ftp;
import com.galdenix.bean.LabelGroup;
import com.galdenix.bean.LocalWorks;
import com.galdenix.bean.PagedResult;
import com.galdenix.utils.CallBack;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorksUploader implements FileWorksModel {
    /**
     * Listener read only inside the uploadWorkFiles handlers when the response arrives, so a later
     * setCallBack call, or none at all, decides who is told.
     */
    CallBack callBack;
    private static final String TAG = WorksUploader.class.getSimpleName();
    @Override
    public void uploadWorks(final Context context, String userId, LocalWorks works, final com.galdenix.callback.ResultCallback callback) {
        // Posts the works header and per-file metadata, and expects an Ftp object back on success.
        String url = Constants.URL + "person/works/list/multiupload";
        com.zhy.http.okhttp.builder.PostFormBuilder post = com.zhy.http.okhttp.OkHttpUtils.post().url(url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", works.getName());
        params.put("remark", works.getDesc());
        params.put("phonever", works.getMobile());
        params.put("createtime", works.getDate());
        params.put("userid", String.valueOf(userId));
        params.put("access", String.valueOf(works.getAccess()));
        params.put("accesspwd", works.getAccessPwd());
        // Location values come from shared preferences with "" as the default, so a missing entry
        // sends an empty string rather than null.
        params.put("lng", (String)SharedPreferencesUtil.getParam(context,"SHARE_LATITUDE",""));
        params.put("lat", (String)SharedPreferencesUtil.getParam(context,"SHARE_LONGITUDE",""));
        String city = (String) SharedPreferencesUtil.getParam(context, "SHARE_CITY", "");
        String area = (String) SharedPreferencesUtil.getParam(context, "SHARE_DISTRICT", "");
        // City and area are joined with no separator, so city "Springfield" and area "North" give
        // district "SpringfieldNorth", while city and area are also sent on their own.
        params.put("district", city+area);
        params.put("city", city);
        params.put("area", area);

        // Each label list becomes a JSON array string, and a null list sends "" rather than "[]".
        params.put("tag", works.getLabels() == null ? "" : new JSONArray(works.getLabels()).toString());
        params.put("bigtagids", works.getBigLabels() == null ? "" : new JSONArray(works.getBigLabels()).toString());
        params.put("smalltagids", works.getSmallLabels() == null ? "" : new JSONArray(works.getSmallLabels()).toString());
        if(works.getLabels() != null){
            Log.e(TAG,new JSONArray(works.getLabels()).toString());
        }
        // the access password is left out of the log
        Map<String, String> logged = new HashMap<String, String>(params);
        logged.remove("accesspwd");
        Log.e(TAG,new JSONObject(logged).toString());
        // The whole map, access password included, is sent as one JSON string in a single form
        // field named "header".
        post.addParams("header",new JSONObject(params).toString());
        List<FileEntity> files = works.getFiles();
        Map<String, String> result = new HashMap<>();
        // No null check is made on the file list here, unlike in uploadWorkFiles.
        for (FileEntity fileEntity : files) {
            String filePath = fileEntity.getPath();
            // lastIndexOf gives -1 when the path has no dot, so substring(0) below then sends the
            // whole path as xtype; for "/a/clip.mp4" it sends "mp4".
            int suffixPos = filePath.lastIndexOf(".");
            Map<String, String> siParam = new HashMap<>();
            // colid is the list position from indexOf, which returns the first equal element, so
            // equal entries would share one colid.
            siParam.put("colid", String.valueOf(files.indexOf(fileEntity)));
            siParam.put("sourcetype", String.valueOf(fileEntity.getFileType()));
            // The flag comes from the works, not the file, so every file gets the same value: 0
            // when erasure is set, otherwise 1.
            siParam.put("useoriginalsound", String.valueOf(String.valueOf(works.isErasure() ? 0 : 1)));
            Log.e(TAG,"useoriginalsound:"+String.valueOf(String.valueOf(works.isErasure() ? 0 : 1)));
            siParam.put("sharestate", String.valueOf(String.valueOf(fileEntity.isShare() ? 1 : 0)));
            Log.e(TAG,String.valueOf(String.valueOf(fileEntity.isShare() ? 1 : 0)));
            // amount is added only for shared files, so unshared files carry no amount key at all.
            if (fileEntity.isShare()) {
                Log.e(TAG, "fileEntity.getPrice():" + fileEntity.getPrice());
                siParam.put("amount",fileEntity.getPrice());
            }
            siParam.put("lng", (String)SharedPreferencesUtil.getParam(context,"SHARE_LATITUDE",""));
            siParam.put("lat", (String)SharedPreferencesUtil.getParam(context,"SHARE_LONGITUDE",""));
            // Per-file district uses the SHARE_LOCATION preference, not the city plus area joined
            // for the header.
            siParam.put("district", (String)SharedPreferencesUtil.getParam(context,"SHARE_LOCATION",""));
            if (fileEntity.getSubtitlesTime() != null) {
                siParam.put("word", fileEntity.getSubtitlesTime());
            }
            // Only types 0, 2 and 3 set xtype, width, height, start and end, so a file of any
            // other type is sent without them.
            switch (fileEntity.getFileType()) {
                case 0:
                    siParam.put("xtype", filePath.substring(suffixPos+1, filePath.length()));
                    Log.e(TAG, "width:" + fileEntity.getWidth());
                    Log.e(TAG, "height:" + fileEntity.getHeight());
                    siParam.put("width", fileEntity.getWidth());
                    siParam.put("height", fileEntity.getHeight());
                    siParam.put("start", "0");
                    siParam.put("end", String.valueOf(fileEntity.getDuration()));
                    break;
                case 3:
                    siParam.put("width", String.valueOf(0));
                    siParam.put("height", String.valueOf(0));
                    siParam.put("start", String.valueOf(0));
                    siParam.put("end", String.valueOf(0));
                    siParam.put("xtype", filePath.substring(suffixPos+1, filePath.length()));
                    break;
                case 2:
                    int begin = fileEntity.getStartTime();
                    int end = fileEntity.getEndTime();
                    siParam.put("start", String.valueOf(begin));
                    // A non-positive end is replaced by the works total; with total 30 and start
                    // 5, end 0 gives 30, end 20 stays 20, and end 40 gives 35.
                    if (end <= 0) {
                        siParam.put("end",String.valueOf(works.getTotal()));
                    }else {
                        // an end past the total length becomes start + total
                        end = end > works.getTotal() ? begin + works.getTotal() : end;
                        siParam.put("end", String.valueOf(end));
                    }
                    siParam.put("width", String.valueOf(0));
                    siParam.put("height", String.valueOf(0));
                    siParam.put("xtype", filePath.substring(suffixPos+1, filePath.length()));
                    break;
            }
            // globalst is "0" for every file regardless of type.
            siParam.put("globalst", String.valueOf(0));
            // Each file map is serialized to a JSON string first, so "data" is a JSON object whose
            // values are JSON-encoded strings, and two files with the same uuid leave only the
            // later entry.
            result.put(fileEntity.getUuid(), JsonUtil.toJson(siParam));
        }
        post.addParams("data", new JSONObject(result).toString());
        // execute returns at once and one of the handlers below runs when the request ends.
        post.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors go to onFailed with the exception text, not to onTimeOut as the
                // other requests do.
                callback.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse((String) response, id);
            }

            private void handleResponse(String response, int id) {
                Log.e(TAG, "onResponse:" + response.toString());
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                // Codes 0 and 2 both report the server message as a failure, and any other code
                // calls no callback at all.
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        // The untyped response object is turned back into JSON and parsed as Ftp
                        // to get a typed result.
                        Ftp data = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), Ftp.class);
                        callback.onSucceed(data);
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Sends the same header and per-file layout as uploadWorks to Constants.URL_WORK_UPLOAD,
     * adding a thumbnail, file path and media id to the header and per-file image, filepath,
     * downloadpath and mediaid; it takes no ResultCallback and hands the raw response text to the
     * CallBack field.
     */
    public void uploadWorkFiles(final Context context, String userId, LocalWorks works,String thumbUrl, String thumbPath,String uuid ){
        String url = Constants.URL_WORK_UPLOAD;
        com.zhy.http.okhttp.builder.PostFormBuilder post = com.zhy.http.okhttp.OkHttpUtils.post().url(url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("image",thumbUrl);
        params.put("filepath",thumbPath);

        params.put("name", works.getName());
        params.put("remark", works.getDesc());
        params.put("phonever", works.getMobile());
        params.put("createtime", works.getDate());
        params.put("userid", String.valueOf(userId));
        // Access and its password are read through get_access and get_accessPwd here, not
        // getAccess and getAccessPwd as in uploadWorks.
        params.put("access", works.get_access()+"");
        params.put("accesspwd", works.get_accessPwd());
        params.put("mediaid", uuid);

        params.put("lng", (String)SharedPreferencesUtil.getParam(context,"SHARE_LATITUDE",""));
        params.put("lat", (String)SharedPreferencesUtil.getParam(context,"SHARE_LONGITUDE",""));
        String city = (String) SharedPreferencesUtil.getParam(context, "SHARE_CITY", "");
        String area = (String) SharedPreferencesUtil.getParam(context, "SHARE_DISTRICT", "");
        params.put("district", city+area);
        params.put("city", city);
        params.put("area", area);
        params.put("tag", works.getLabels() == null ? "" : new JSONArray(works.getLabels()).toString());
        params.put("bigtagids", works.getBigLabels() == null ? "" : new JSONArray(works.getBigLabels()).toString());
        params.put("smalltagids", works.getSmallLabels() == null ? "" : new JSONArray(works.getSmallLabels()).toString());
        if(works.getLabels() != null){
            Log.e(TAG,new JSONArray(works.getLabels()).toString());
        }
        // the access password is left out of the log
        Map<String, String> logged = new HashMap<String, String>(params);
        logged.remove("accesspwd");
        Logi.i("head:" + new JSONObject(logged).toString());
        post.addParams("header",new JSONObject(params).toString());
        List<FileEntity> files = works.getFiles();
        Map<String, String> result = new HashMap<>();
        // A null file list is allowed here and sends "data" as an empty JSON object, "{}".
        if (files != null) {
            for (FileEntity fileEntity : files) {
                String filePath = fileEntity.getPath();
                int suffixPos = filePath.lastIndexOf(".");
                Map<String, String> siParam = new HashMap<>();
                siParam.put("colid", String.valueOf(files.indexOf(fileEntity)));
                siParam.put("image", fileEntity.getThumbPath());
                // Both filepath and downloadpath take the value of getArtist.
                siParam.put("filepath", fileEntity.getArtist());
                siParam.put("downloadpath", fileEntity.getArtist());
                siParam.put("mediaid", fileEntity.getMediaid());
                siParam.put("sourcetype", String.valueOf(fileEntity.getFileType()));
                siParam.put("useoriginalsound", String.valueOf(String.valueOf(works.isErasure() ? 0 : 1)));
                Log.e(TAG,"useoriginalsound:"+String.valueOf(String.valueOf(works.isErasure() ? 0 : 1)));
                siParam.put("sharestate", String.valueOf(String.valueOf(fileEntity.isShare() ? 1 : 0)));
                Log.e(TAG,String.valueOf(String.valueOf(fileEntity.isShare() ? 1 : 0)));
                if (fileEntity.isShare()) {
                    Log.e(TAG, "fileEntity.getPrice():" + fileEntity.getPrice());
                    siParam.put("amount",fileEntity.getPrice());
                }
                siParam.put("lng", (String)SharedPreferencesUtil.getParam(context,"SHARE_LATITUDE",""));
                siParam.put("lat", (String)SharedPreferencesUtil.getParam(context,"SHARE_LONGITUDE",""));
                siParam.put("district", (String)SharedPreferencesUtil.getParam(context,"SHARE_LOCATION",""));
                if (fileEntity.getSubtitlesTime() != null) {
                    siParam.put("word", fileEntity.getSubtitlesTime());
                }
                switch (fileEntity.getFileType()) {
                    case 0:
                        siParam.put("xtype", filePath.substring(suffixPos+1, filePath.length()));
                        Log.e(TAG, "width:" + fileEntity.getWidth());
                        Log.e(TAG, "height:" + fileEntity.getHeight());
                        siParam.put("width", fileEntity.getWidth());
                        siParam.put("height", fileEntity.getHeight());
                        siParam.put("start", "0");
                        siParam.put("end", String.valueOf(fileEntity.getDuration()));
                        break;
                    case 3:
                        siParam.put("width", String.valueOf(0));
                        siParam.put("height", String.valueOf(0));
                        siParam.put("start", String.valueOf(0));
                        siParam.put("end", String.valueOf(0));
                        siParam.put("xtype", filePath.substring(suffixPos+1, filePath.length()));
                        break;
                    case 2:
                        int begin = fileEntity.getStartTime();
                        int end = fileEntity.getEndTime();
                        siParam.put("start", String.valueOf(begin));
                        if (end <= 0) {
                            siParam.put("end",String.valueOf(works.getTotal()));
                        }else {
                            // an end past the total length becomes start + total
                            end = end > works.getTotal() ? begin + works.getTotal() : end;
                            siParam.put("end", String.valueOf(end));
                        }
                        siParam.put("width", String.valueOf(0));
                        siParam.put("height", String.valueOf(0));
                        siParam.put("xtype", filePath.substring(suffixPos+1, filePath.length()));
                        break;
                }
                siParam.put("globalst", String.valueOf(0));
                result.put(fileEntity.getUuid(), JsonUtil.toJson(siParam));
            }
        }
        post.addParams("data", new JSONObject(result).toString());
        // Logs the per-file map, whose values are the JSON strings built above.
        Logi.i("data:"+result);
        post.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error the listener gets an empty string, so it cannot tell a failed request
                // from an empty response body.
                if(callBack != null)
                    callBack.call("");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse((String) response, id);
            }

            // The body is passed through unparsed; interpreting the code and message is left to
            // the listener.
            private void handleResponse(String response, int id) {
                Log.e(TAG, "onResponse:" + response);
                if(callBack != null)
                    callBack.call(response);
            }
        });

    }


    @Override
    public void uploadFtp(Ftp ftp, final com.galdenix.callback.ResultCallback callback) {
        // Id and folders are joined into the query string as they are, with no URL encoding, and
        // the POST carries no form body.
        String url = Constants.URL + "person/works/uploadedworks?worksId="+ftp.getId()+"&datefolder="+ftp.getDataFolder()+"&uploadfolder="+ftp.getUploadFolder();
        Log.e(TAG,url);
        com.zhy.http.okhttp.OkHttpUtils.post().url(url).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any request error, not only a timeout, is reported as the request_timeout string
                // resource.
                callback.onTimeOut(R.string.request_timeout);
            }


            @Override
            public void onResponse(String response, int id) {
               handleResponse((String)response,id);
            }

            private void handleResponse(String response,int id){
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                // The status field is logged before the code is checked.
                Log.e(TAG,result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        // Success passes the server message string, not a data object.
                        callback.onSucceed(result.getMessage());
                        break;
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Must be called before uploadWorkFiles completes for its result to reach anyone, and it
     * replaces any listener set earlier.
     */
    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public void loadWorks(String cityName, final com.galdenix.callback.ResultCallback callback) {
        String url = Constants.URL + "template/flag/appheader";
        com.zhy.http.okhttp.OkHttpUtils.get()
                .url(url)
                .addParams("city",cityName)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onTimeOut(R.string.request_timeout);
            }


            @Override
            public void onResponse(String response, int id) {
                handleResponse((String)response,id);
            }

            private void handleResponse(String response,int id){
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                Log.e(TAG,result.getStatus());
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        // The response object goes through two JSON round trips, first to a
                        // PagedResult and then its rows to a LabelGroup list, and that list is
                        // what reaches onSucceed.
                        String data = JsonUtil.toJson(result.getObject());
                        PagedResult pagedResult = JsonUtil.fromJson(data, PagedResult.class);
                        List<LabelGroup> labels = JsonUtil.fromJsonList(JsonUtil.toJson(pagedResult.getRows()), LabelGroup[].class);
                        callback.onSucceed(labels);
                        break;
                    // Code 2 is reported the same way as code 0, and other codes notify nobody.
                    case 2:
                        callback.onFailed(result.getMessage());
                        break;
                }
            }
        });
    }

}
