/*
 * Uploads a batch of local works to the server's multi-upload endpoint in one multipart POST. A
 * caller passes an Activity and a LocalWorks to startUploadService, which keeps the Activity in a
 * static field and starts the service with the works in the intent. onHandleIntent then reads
 * stored user and location preferences through that Activity, so startUploadService must run
 * first. The request carries a JSON "header" field for the whole work, a "data" JSON object with
 * one parameter map per file keyed by uuid, and an "image" part for each type-0 entry whose
 * thumbnail exists; the reply is only logged.
 */
package com.galdenix.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galdenix.bean.FileEntity;
import com.galdenix.bean.LocalWorks;
import com.galdenix.bean.ApiResponse;
import com.galdenix.utils.Constants;
import com.galdenix.utils.JsonUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadService extends IntentService {

	private static final String TAG = UploadService.class.getSimpleName();

	/**
	 * Static, so every instance shares it and each startUploadService call overwrites it;
	 * onHandleIntent uses it as the Context for every preference read.
	 */
	private static Activity mActivity;

	public UploadService() {
		super("UploadService");
	}

	/**
	 * The works travel as a Serializable extra under BUNDLE_FILES, the same key onHandleIntent
	 * reads back.
	 */
	public static void startUploadService(Activity activity, LocalWorks files) {
		mActivity = activity;
		Intent intent = new Intent(activity, UploadService.class);
		intent.setAction("ACTION_SERVICE_UPLOADING");
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_FILES", files);
		intent.putExtras(bundle);
		activity.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Taken before any work so the error callback can log how long the whole request took from
		// here.
		final long startUpTime = System.currentTimeMillis();
		if (intent == null)
			return;
		final LocalWorks works = (LocalWorks) intent.getSerializableExtra("BUNDLE_FILES");
		String url = Constants.URL + "person/works/list/multiupload";
		PostFormBuilder okHttpPost = OkHttpUtils.post().url(url);
		// Falls back to -1 when no user id is stored, and that is then sent as "-1" in the header.
		int user_id = (Integer) SharedPreferencesUtil.getParam(mActivity, "SHARE_USER_ID", -1);

		Map<String, String> header = new HashMap<>();
		header.put("name", works.getName());
		header.put("phonever", works.getMobile());
		header.put("createtime", works.getDate());
		header.put("userid", String.valueOf(user_id));
		header.put("lng", (String) SharedPreferencesUtil.getParam(mActivity, "SHARE_LATITUDE", ""));
		header.put("lat", (String) SharedPreferencesUtil.getParam(mActivity, "SHARE_LONGITUDE", ""));
		header.put("district", (String) SharedPreferencesUtil.getParam(mActivity, "SHARE_LOCATION", ""));

		// An empty string is sent when there are no labels; otherwise the labels become a JSON
		// array string such as ["a","b"].
		String tagStr = "";
		if (works.getLabels() != null) {
			tagStr = new JSONArray(works.getLabels()).toString();
		}
		header.put("tag", tagStr);

		if (works.getLabels() != null)
			Log.e(TAG, new JSONArray(works.getLabels()).toString());

		Log.e(TAG, new JSONObject(header).toString());
		okHttpPost.addParams("header", new JSONObject(header).toString());

		List<FileEntity> files = works.getFiles();
		Map<String, String> data = new HashMap<>();
		// Each entry adds one JSON string to data; because data is keyed by uuid, a later entry
		// with the same uuid replaces an earlier one.
		for (FileEntity fileEntity : files) {
			new File(fileEntity.getPath());
			String fileType = fileEntity.getPath();
			// The last dot marks the extension: for a/b.jpg the image part is named uuid + ".jpg"
			// and xtype is "jpg". With no dot the index is -1, so the image-name substring would
			// throw while xtype would become the whole path.
			int suffixIndex = fileType.lastIndexOf(".");

			// Only type-0 entries attach a file, and the file sent is the thumbnail rather than
			// the path itself; a missing thumbnail is skipped but its parameters are still sent.
			if (fileEntity.getFileType() == 0) {
				File thumbFile = new File(fileEntity.getThumbPath());
				if (thumbFile.exists()) {
					okHttpPost.addFile("image", fileEntity.getUuid() + fileType.substring(suffixIndex, fileType.length()), thumbFile);
				}
			}

			Map<String, Object> fileParamsMap = new HashMap<>();
			// indexOf returns the first equal element, so colid is the entry's list position, e.g.
			// "2" for the third file.
			fileParamsMap.put("colid", String.valueOf(files.indexOf(fileEntity)));
			fileParamsMap.put("sourcetype", String.valueOf(fileEntity.getFileType()));
			// Erasure sends 0 and no erasure sends 1; sharing sends 1, and only shared entries
			// carry an amount.
			fileParamsMap.put("useoriginalsound", String.valueOf(String.valueOf(works.isErasure()?0:1)));
			fileParamsMap.put("sharestate", String.valueOf(String.valueOf(fileEntity.isShare()?1:0)));
			Log.e(TAG, String.valueOf(String.valueOf(fileEntity.isShare()?1:0)));
			if(fileEntity.isShare()){
				Log.e(TAG, "fileEntity.getPrice():"+fileEntity.getPrice());
				fileParamsMap.put("amount", fileEntity.getPrice());
			}
			fileParamsMap.put("lng", (String) SharedPreferencesUtil.getParam(mActivity, "SHARE_LATITUDE", ""));
			fileParamsMap.put("lat", (String) SharedPreferencesUtil.getParam(mActivity, "SHARE_LONGITUDE", ""));
			fileParamsMap.put("district", (String) SharedPreferencesUtil.getParam(mActivity, "SHARE_LOCATION", ""));

			if (fileEntity.getSubtitlesTime() != null) {
				fileParamsMap.put("word", fileEntity.getSubtitlesTime());
			}

			// Types other than 0, 2 and 3 get no width, height, xtype or time range.
			switch (fileEntity.getFileType()) {
			case 2:
				int startTime = fileEntity.getStartTime();
				int endTime = fileEntity.getEndTime();
				fileParamsMap.put("start", String.valueOf(startTime));
				// A non-positive end means the whole length from getTotal(). An end past the total
				// is replaced by start + total: start 5, end 120, total 100 sends end 105.
				if (endTime <= 0) {
					fileParamsMap.put("end", String.valueOf(works.getTotal()));
				} else {
					if (endTime > works.getTotal()) {
						endTime = startTime + works.getTotal();
					}

					fileParamsMap.put("end", String.valueOf(endTime));
				}

				fileParamsMap.put("width", String.valueOf(0));
				fileParamsMap.put("height", String.valueOf(0));

				fileParamsMap.put("xtype", fileType.substring(suffixIndex + 1, fileType.length()));
				break;
			case 0:
				Log.e(TAG, "width:" + fileEntity.getWidth());
				Log.e(TAG, "height:" + fileEntity.getHeight());
				fileParamsMap.put("width", fileEntity.getWidth());
				fileParamsMap.put("height", fileEntity.getHeight());

				fileParamsMap.put("xtype", fileType.substring(suffixIndex + 1, fileType.length()));
				break;
			case 3:
				fileParamsMap.put("width", String.valueOf(0));
				fileParamsMap.put("height", String.valueOf(0));
				fileParamsMap.put("start", String.valueOf(0));
				// Type 3 always spans 0 to getTotal() - 1, e.g. 0 to 99 for a total of 100.
				fileParamsMap.put("end", String.valueOf(works.getTotal() - 1));

				fileParamsMap.put("xtype", fileType.substring(suffixIndex + 1, fileType.length()));
				break;
			}
			fileParamsMap.put("globalst", String.valueOf(0));

			// JsonUtil turns the map into a string, so each value in data is a JSON string and
			// ends up nested as an escaped string inside the final data field.
			data.put(fileEntity.getUuid(), JsonUtil.toJson(fileParamsMap));
		}

		okHttpPost.addParams("data", new JSONObject(data).toString());
		// Neither callback retries or tells the caller anything: failure logs the elapsed time and
		// the exception, and success logs and parses the body.
		okHttpPost.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
			@Override
			public void onError(Call arg0, Exception e, int arg2) {
				long end = System.currentTimeMillis();
				Log.e(TAG, "time:" + (end - startUpTime));
				Log.e(TAG, "onError:" + e.toString());
			}

			@Override
			public void onResponse(String response, int arg1) {
				Log.e(TAG, "onResponse:" + response.toString());
				ApiResponse meUser = JsonUtil.fromJson(response, ApiResponse.class);
			}
		});
	}
}
