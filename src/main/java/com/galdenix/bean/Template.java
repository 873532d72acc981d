/*
 * Gson-bound template description with an id, texts, a remote image, a file path and an integer
 * duration, plus local state: localImage, isShare and isLocal have setters and no @SerializedName.
 * Comparable is implemented raw, so compareTo takes Object and casts it. toString prints every
 * field and is the only reader of sort, title, remark and localImage.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description:模板信息
 */

public class Template implements Comparable {
    @SerializedName("id")
    private String id;
    @SerializedName("remark")
    private String remark;
    @SerializedName("image")
    private String image;
    private String localImage;
    @SerializedName("filepath")
    private String filePath;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    /**
     * Filled from the JSON key cliod as an int; Gson accepts a number or a numeric string there
     * and fails the whole parse on anything else.
     */
    @SerializedName("cliod")
    private int sort;
    /**
     * Read from timestr into an int under the same numeric-only rule as sort; it stays 0 when the
     * key is missing.
     */
    @SerializedName("timestr")
    private int duration;
    @SerializedName("name")
    private String name;
    private boolean isShare;
    /**
     * Starts false; a parsed object keeps false unless the JSON has an isLocal key or setLocal is
     * called.
     */
    private boolean isLocal = false;

    public int compareItem(Template o) {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getImage() {
        return image;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Casts the argument to Template, so comparing with any other type throws ClassCastException,
     * then hands the ordering to compareItem.
     */
    @Override
    public int compareTo(Object o) {
        return compareItem((Template) o);
    }

    public String getDesc() {
        return desc;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isShare() {
        return isShare;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Template{" +
                "id='" + id + '\'' +
                ", remark='" + remark + '\'' +
                ", imageUrl='" + image + '\'' +
                ", localImage='" + localImage + '\'' +
                ", filePath='" + filePath + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", sort=" + sort +
                ", duration=" + duration +
                ", name='" + name + '\'' +
                ", isShare=" + isShare +
                ", isLocal=" + isLocal +
                '}';
    }
}
