/*
 * Gson-bound record holding an operation date, a names string, and lists of photo and video
 * entries parsed from the zps and videos keys. Every class here has getters but no setters, so
 * values arrive through Gson's reflective parsing. A key absent from the JSON leaves its field
 * null.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description:作品的操作记录
 */

public class OperationRecord {

    @SerializedName("operdate")
    private String operDate;//操作的日期
    @SerializedName("names")
    private String names;//操作人的姓名
    /**
     * Photo entries under the zps key; the list is null, not empty, when the key is missing.
     */
    @SerializedName("zps")
    private List<PhotoItem> zps;
    @SerializedName("videos")
    private List<VideoItem2> videos;

    public String getOperDate() {
        return operDate;
    }

    public String getNames() {
        return names;
    }

    public List<PhotoItem> getZps() {
        return zps;
    }

    public List<VideoItem2> getVideos() {
        return videos;
    }

    public static class PhotoItem {
        @SerializedName("filename")
        private String fileName;
        @SerializedName("imghref")
        private String imgHref;

        public String getFileName() {
            return fileName;
        }

        public String getImgHref() {
            return imgHref;
        }
    }

    public static class VideoItem2 {
        @SerializedName("filename")
        private String fileName;
        @SerializedName("imghref")
        private String imgHref;
        /**
         * The only field VideoItem2 adds beyond the file name and image link that PhotoItem also
         * carries.
         */
        @SerializedName("videologo")
        private String videoLogo;

        public String getFileName() {
            return fileName;
        }

        public String getImgHref() {
            return imgHref;
        }

        public String getVideoLogo() {
            return videoLogo;
        }
    }
}
