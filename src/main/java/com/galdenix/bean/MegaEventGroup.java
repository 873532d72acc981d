/*
 * Gson splits events into two lists under the keys actin and create. Either getter returns null
 * when its key is absent from the JSON.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MegaEventGroup {
    @SerializedName("actin")
    private List<MegaEvent> actin; //参加的活动
    @SerializedName("create")
    private List<MegaEvent> create; //拍摄的活动

    public List<MegaEvent> getActin() {
        return actin;
    }

    public List<MegaEvent> getCreate() {
        return create;
    }
}
