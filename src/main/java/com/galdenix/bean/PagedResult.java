/*
 * Maps one page of results: total is the count of records, and rows holds a T whose type Gson
 * learns only from the full parameterized type.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 分页映射实体类
 **/

public class PagedResult<T> {

    @SerializedName("total")
    private int total;

    @SerializedName("rows")
    private T rows;

    public int getTotal() {
        return total;
    }

    public T getRows() {
        return rows;
    }
}
