/*
 * Gson maps a one-level JSON envelope into message, status, code and a generic object payload.
 * Gson fills object as the intended T only when given the full parameterized type, such as through
 * a TypeToken.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 接口响应数据的映射实体类
 * 泛型, JSON 接口一层嵌套的映射实体
 **/

public class ApiResponse<T> {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private int code;
    @SerializedName("object")
    private T object;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public T getObject() {
        return object;
    }
}
