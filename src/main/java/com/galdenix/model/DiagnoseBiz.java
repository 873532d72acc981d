/*
 * Sends sign-in, visit-record and doctor-binding requests over HTTP with OkHttpUtils and reports
 * each outcome through the caller's ResultCallback. Each method builds its URL and parameters,
 * fires the request asynchronously and returns at once. The anonymous StringCallback then parses
 * the body into an ApiResponse and branches on its code: 1 is success, 0 and 2 become onFailed
 * with the server message, and transport errors become onTimeOut. Any other code invokes no
 * callback at all. The visit-list call also turns each returned record into a FileGroup holding
 * its video and photo items.
 */
package com.galdenix.model;

import android.util.Log;

import com.galdenix.R;
import com.galdenix.bean.ApiResponse;
import com.galdenix.bean.DoctorInfo;
import com.galdenix.bean.FileGroup;
import com.galdenix.bean.OperationRecord;
import com.galdenix.bean.OperationRecord.PhotoItem;
import com.galdenix.bean.OperationRecord.VideoItem2;
import com.galdenix.bean.PagedResult;
import com.galdenix.bean.PatientFtpInfo;
import com.galdenix.callback.ResultCallback;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class DiagnoseBiz implements SignInModel {

    private static final String logTag = DiagnoseBiz.class.getSimpleName();

    @Override
    public void submitSignIn(PatientFtpInfo patientFtpInfo, final ResultCallback callback) {
        // The host comes from the patient info rather than Constants, and port 8080 is fixed. The
        // id, date folder and upload folder are concatenated into the query string without URL
        // encoding, so they must already be valid in a URL.
        String makerURL = "http://" + patientFtpInfo.getFtpHost() + ":8080/doctorFtp/app/diagnose/uploadeds?patientclinicid=" + patientFtpInfo.getId() + "&datefolder=" + patientFtpInfo.getDataFolder() + "&uploadfolder=" + patientFtpInfo.getUploadFolder();
        OkHttpUtils.post().url(makerURL).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every failure the library reports through onError reaches the caller as the
                // request_timeout string resource, not as the exception's message.
                callback.onTimeOut(R.string.request_timeout);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ApiResponse result = JsonUtil.fromJson(response, ApiResponse.class);
                // Codes 0 and 2 are handled identically. On code 1, onSucceed receives the server
                // message string, not a parsed object.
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
    public void loadSignInPage(String userId, int startPage, int pageSize, final ResultCallback callback) {
        String signInUrl = Constants.VISITS_RECORD_LIST_URL;
        // Sends operuser, page and pageSize as query parameters. The page number is passed through
        // unchanged, so its base is whatever the server expects.
        OkHttpUtils.get().url(signInUrl).addParams("operuser", userId).addParams("page", String.valueOf(startPage)).addParams("pageSize", String.valueOf(pageSize)).build().execute(new StringCallback() {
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
                switch (result.getCode()) {
                    case 0:
                        callback.onFailed(result.getMessage());
                        break;
                    case 1:
                        // The payload is serialized back to JSON and reparsed to read it as a
                        // PagedResult. Its rows then go through the same round trip to become
                        // OperationRecord beans, because PagedResult is parsed as a raw class and
                        // only this second step yields typed records.
                        PagedResult<OperationRecord> pagedResult = JsonUtil.fromJson(JsonUtil.toJson(result.getObject()), PagedResult.class);
                        List<OperationRecord> resultList = JsonUtil.fromJsonList(JsonUtil.toJson(pagedResult.getRows()), OperationRecord[].class);
                        List<FileGroup> fileGroups = new ArrayList<>();
                        for (OperationRecord record : resultList) {
                            FileGroup fileGroup = new FileGroup();
                            fileGroup.setPath(record.getNames());
                            // A fresh random UUID becomes the group's subtitle, and every sub-item
                            // below is created with that subtitle, which ties the items to this
                            // group. The value differs on each load, even for the same record.
                            fileGroup.setSubtitle(UUID.randomUUID().toString());
                            Log.e(logTag, record.getOperDate());
                            fileGroup.setDate(record.getOperDate());
                            List<VideoItem2> videos = record.getVideos();
                            if (videos != null && videos.size() != 0) {
                                // The end time field receives the video count and, below, the
                                // start time field receives the photo count. For example, a record
                                // with 3 videos and 2 photos sets them to 3 and 2; neither is set
                                // when its list is null or empty.
                                fileGroup.setEndTime(videos.size());
                                for (VideoItem2 videoItem : videos) {
                                    // Videos are added before photos, so all videos precede all
                                    // photos among the group's sub-items. Each item is stamped
                                    // with the current time at its creation.
                                    fileGroup.addSubItem(FileUtil.initVideo(fileGroup.getSubtitle(), videoItem.getFileName(), videoItem.getImgHref(), videoItem.getVideoLogo(), System.currentTimeMillis()));
                                }
                            }
                            List<PhotoItem> photos = record.getZps();
                            if (photos != null && photos.size() != 0) {
                                fileGroup.setStartTime(photos.size());
                                for (PhotoItem photoItem : photos) {
                                    fileGroup.addSubItem(FileUtil.initPhoto(fileGroup.getSubtitle(), photoItem.getFileName(), photoItem.getImgHref(), System.currentTimeMillis()));
                                }
                            }
                            fileGroups.add(fileGroup);
                        }
                        callback.onSucceed(fileGroups);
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
    public void addRecord(String userId, DoctorInfo doctorInfo, final ResultCallback callback) {
        String absoluteUrl = Constants.URL + "kernel/system/userinfor/binddoctor";
        // POSTs the doctor's id, name, shop and image as form fields. A null image is sent as an
        // empty string; the other fields are passed as they are.
        OkHttpUtils.post().url(absoluteUrl).addParams("userid", userId).addParams("doctorid", String.valueOf(doctorInfo.getDoctorId())).addParams("doctorname", doctorInfo.getDoctorName()).addParams("doctorshop", doctorInfo.getDoctorShop()).addParams("doctorimg", doctorInfo.getDoctorImg() == null ? "" : doctorInfo.getDoctorImg()).build().execute(new StringCallback() {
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
