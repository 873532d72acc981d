package com.galdenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.galdenix.stub.Envelope.done;
import static com.galdenix.stub.Envelope.fail;
import static com.galdenix.stub.Envelope.now;
import static com.galdenix.stub.Envelope.page;

/** The doctor server: /doctor/app/diagnose/... and /doctorFtp/app/diagnose/uploadeds; one visit record a patient. */
final class DoctorApi {

    private final Map<String, JsonObject> records = new LinkedHashMap<>();

    JsonElement handle(String path, StubServer.Request r) {
        switch (path) {
            case "/doctor/app/diagnose/getQiniuToken": return MainApi.token();
            case "/doctor/app/diagnose/getUploadList": {
                List<JsonObject> rows = new ArrayList<>(records.values());
                rows.sort((a, b) -> b.get("operdate").getAsString().compareTo(a.get("operdate").getAsString()));
                return page(rows, r.number("page", 1), r.number("pageSize", 10));
            }
            case "/doctor/app/diagnose/uploadimage":
                if (r.get("imghref").isEmpty()) return fail("缺少图片地址");
                return add(r.get("patientclinicid"), r.get("names"), "zps", r.get("imghref"), null, "");
            case "/doctor/app/diagnose/uploadvideo":
                if (r.get("videourl").isEmpty()) return fail("缺少视频地址");
                return add(r.get("patientclinicid"), r.get("names"), "videos", r.get("videourl"), r.get("videologo"), r.get("filename"));
            case "/doctorFtp/app/diagnose/uploadeds": {
                String folder = r.get("datefolder") + "/" + r.get("uploadfolder");
                File[] uploaded = new File(StubServer.files, "inpfile/" + folder).listFiles();
                if (uploaded == null || uploaded.length == 0) return fail("没有找到上传的文件");
                for (File file : uploaded) {
                    String url = "http://" + StubServer.host + "/inpfile/" + folder + "/" + file.getName();
                    boolean video = file.getName().toLowerCase().endsWith(".mp4");
                    add(r.get("patientclinicid"), "", video ? "videos" : "zps", url, video ? "" : null, file.getName());
                }
                return done();
            }
            default: return null;
        }
    }

    /** Adds a photo (zps) or a video to the patient's record: filename, imghref [, videologo]. */
    private JsonObject add(String patientId, String names, String kind, String url, String videoLogo, String filename) {
        if (patientId.isEmpty()) return fail("缺少病历号");
        JsonObject record = records.get(patientId);
        if (record == null) {
            record = new JsonObject();
            record.add("zps", new JsonArray());
            record.add("videos", new JsonArray());
            records.put(patientId, record);
        }
        record.addProperty("operdate", now());
        if (!names.isEmpty() || !record.has("names")) record.addProperty("names", names);
        JsonObject file = new JsonObject();
        file.addProperty("filename", filename.isEmpty() ? url.substring(url.lastIndexOf('/') + 1) : filename);
        file.addProperty("imghref", url);
        if (videoLogo != null) file.addProperty("videologo", videoLogo);
        record.getAsJsonArray(kind).add(file);
        return done();
    }
}
