package com.galdenix.view.niuplayer.model;

import org.json.JSONObject;

/**
 * A row of the video list: show "1" is the ad list, "2" a scenic spot's video.
 */
public class VideoItem {
    private String show;
    private JSONObject object;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }
}
