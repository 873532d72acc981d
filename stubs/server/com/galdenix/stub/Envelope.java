package com.galdenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The answer every model parses (bean.ApiResponse, bean.PagedResult): code 1 success, 0 failure. */
final class Envelope {

    private Envelope() {
    }

    static JsonObject ok(JsonElement object) {
        JsonObject answer = answer(1, "成功", "success");
        answer.add("object", object);
        return answer;
    }

    static JsonObject ok(String object) {
        JsonObject answer = answer(1, "成功", "success");
        answer.addProperty("object", object);
        return answer;
    }

    static JsonObject done() {
        return ok((JsonElement) null);
    }

    static JsonObject fail(String message) {
        return answer(0, message, "fail");
    }

    private static JsonObject answer(int code, String message, String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("status", status);
        return answer;
    }

    /** {total, rows} with the page-th slice of pageSize rows (pages count from 1). */
    static JsonObject page(List<JsonObject> rows, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(page - 1, 0) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) slice.add(rows.get(i));
        return ok(paged(rows.size(), slice));
    }

    static JsonObject paged(int total, JsonElement rows) {
        JsonObject paged = new JsonObject();
        paged.addProperty("total", total);
        paged.add("rows", rows);
        return paged;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
