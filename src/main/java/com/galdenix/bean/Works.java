/*
 * Gson-bound description of a work: location, device details, year and week, media files,
 * counters, group video status, price and access settings, each read from its own JSON key. It
 * implements Serializable, so a whole object can go through Java serialization. Getters for
 * country and province pass through defaultIfEmpty and never return null, while the other getters
 * return raw fields. A local selected flag sits beside the parsed data, and toString dumps every
 * field.
 */
package com.galdenix.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized earlier then fail to deserialize.
 */
public class Works implements Serializable{

    @SerializedName("id")
    private String id;
    @SerializedName("activityid")
    private String activityId;
    @SerializedName("userid")
    private String userId;
    @SerializedName("isaward")
    private int isAward;
    @SerializedName("country")
    private String country;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    /**
     * The pois key lands in the field position, which has no getter and appears only in toString.
     */
    @SerializedName("pois")
    private String position;
    /**
     * Coordinates arrive as Strings, not numbers, so any arithmetic must parse them first and
     * handle null or empty values.
     */
    @SerializedName("lng")
    private String lng;
    @SerializedName("lat")
    private String lat;
    @SerializedName("brand")
    private String brand;
    @SerializedName("model")
    private String model;
    @SerializedName("network")
    private String network;
    @SerializedName("imei")
    private String imei;
    @SerializedName("imsi")
    private String imsi;
    @SerializedName("phonever")
    private String phoneVer;
    @SerializedName("phonedisplay")
    private String phoneDisplay;
    @SerializedName("phonetype")
    private String phoneType;
    @SerializedName("periodical")
    private String periodical;
    @SerializedName("year")
    private String year;
    @SerializedName("week")
    private String week;
    @SerializedName("name")
    private String name;
    @SerializedName("rectime")
    private String recTime;
    @SerializedName("startmusic")
    private String startMusic;
    @SerializedName("image")
    private String image;//预览图的值
    @SerializedName("tag")
    private String tag;
    /**
     * Video count and length are Strings, while the counts below are ints; a missing key leaves
     * these two null, not 0.
     */
    @SerializedName("videocount")
    private String videoCount;
    @SerializedName("videolength")
    private String videoLength;
    /**
     * Counters from view, like and praise are primitive ints, so a missing key or a JSON null
     * leaves 0.
     */
    @SerializedName("view")
    private int viewCount;
    @SerializedName("like")
    private int likeCount;
    @SerializedName("praise")
    private int praiseCount;
    /**
     * An int under the camel-case key isPraise; setIsPraise changes only this field and leaves
     * praiseCount as it is.
     */
    @SerializedName("isPraise")
    private int isPraise;
    @SerializedName("collect")
    private int collectCount;
    @SerializedName("giftcount")
    private int giftCount;
    @SerializedName("giftmoney")
    private int giftMoney;
    @SerializedName("admirecount")
    private int admireCount;
    @SerializedName("admiremoney")
    private int admireMoney;
    @SerializedName("inform")
    private String inform;
    @SerializedName("informitem")
    private String informItem;
    @SerializedName("informimg")
    private String informImg;
    /**
     * File name, size, path and URL are separate Strings; fileSize is text rather than a number
     * and has no getter.
     */
    @SerializedName("filename")
    private String fileName;
    @SerializedName("filesize")
    private String fileSize;
    @SerializedName("filepath")
    private String filePath;
    @SerializedName("fileurl")
    private String fileUrl;
    /**
     * groupmp4 is an int while groupmp4_id is a String; the groupmp4_ fields hold that id, an int
     * status and start and end times as Strings.
     */
    @SerializedName("groupmp4")
    private int groupMp4;
    @SerializedName("remark")
    private String remark;
    @SerializedName("createuserid")
    private String createUserId;
    @SerializedName("createusername")
    private String createUserName;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("userimagemini")
    private String userImageMini;
    @SerializedName("modifyuserid")
    private String modifyUserId;
    @SerializedName("modifytime")
    private String modifyTime;
    @SerializedName("rowver")
    private String rowVer;
    @SerializedName("company")
    private String company;
    @SerializedName("delflag")
    private String delFlag;
    @SerializedName("groupmp4_id")
    private String groupMp4Id;
    @SerializedName("groupmp4_status")
    private int groupMp4Status;
    @SerializedName("groupmp4_starttime")
    private String groupMp4StartTime;
    @SerializedName("groupmp4_endtime")
    private String groupMp4EndTime;
    /**
     * Price is kept as a String, so Gson enforces no numeric format on it while parsing.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("downloadpath")
    private String downloadPath;
    /**
     * Camel-case key shareVideocount, which Gson matches case-sensitively.
     */
    @SerializedName("shareVideocount")
    private int shareVideoCount;
    @SerializedName("bbscount")
    private int bbsCount;
    @SerializedName("area")
    private String area;
    /**
     * access is an int that reads as 0 when its key is missing.
     */
    @SerializedName("access")
    private int access;
    @SerializedName("accesspwd")
    private String accessPwd;

    private boolean selected;

    public String getAccessPwd() {
        return accessPwd;
    }

    public String getId() {
        return id;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both become "" and
     * everything else is returned unchanged: null gives "", "" gives "", and " " stays " " because
     * a space is not empty. It reads no field of this object.
     */
    public String defaultIfEmpty(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUserId() {
        return userId;
    }

    public void setBbsCount(int bbsCount) {
        this.bbsCount = bbsCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null: a missing or empty country comes back as "" through defaultIfEmpty.
     */
    public String getCountry() {
        return defaultIfEmpty(country);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProvince() {
        return defaultIfEmpty(province);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Unlike getCountry and getProvince, this returns the raw field, so a missing city key yields
     * null.
     */
    public String getCity() {
        return city;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Raw field as well, so a missing district key yields null.
     */
    public String getDistrict() {
        return district;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhoneVer() {
        return phoneVer;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getName() {
        return name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImage() {
        return image;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTag() {
        return tag;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getFileName() {
        return fileName;
    }
    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserImageMini() {
        return userImageMini;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPrice() {
        return price;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getShareVideoCount() {
        return shareVideoCount;
    }

    public int getBbsCount() {
        return bbsCount;
    }

    public String getArea() {
        return area;
    }

    public int getAccess() {
        return access;
    }

    /**
     * String fields are wrapped in quotes and numbers are not, so a missing city prints as
     * city='null' while a missing view key prints viewCount=0. Labels like, praise and collect
     * follow the JSON keys rather than the field names.
     */
    @Override
    public String toString() {
        return "Works{" +
                "id='" + id + '\'' +
                ", activityid='" + activityId + '\'' +
                ", userId='" + userId + '\'' +
                ", isAward=" + isAward +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", position='" + position + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", network='" + network + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", phoneVer='" + phoneVer + '\'' +
                ", phoneDisplay='" + phoneDisplay + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", periodical='" + periodical + '\'' +
                ", year='" + year + '\'' +
                ", week='" + week + '\'' +
                ", name='" + name + '\'' +
                ", recTime='" + recTime + '\'' +
                ", startMusic='" + startMusic + '\'' +
                ", image='" + image + '\'' +
                ", tag='" + tag + '\'' +
                ", videoCount='" + videoCount + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", viewCount=" + viewCount +
                ", like=" + likeCount +
                ", praise=" + praiseCount +
                ", isPraise=" + isPraise +
                ", collect=" + collectCount +
                ", giftCount=" + giftCount +
                ", giftMoney=" + giftMoney +
                ", admireCount=" + admireCount +
                ", admireMoney=" + admireMoney +
                ", inform='" + inform + '\'' +
                ", informItem='" + informItem + '\'' +
                ", informImg='" + informImg + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", groupMp4=" + groupMp4 +
                ", remark='" + remark + '\'' +
                ", createuserid='" + createUserId + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", userImageMini='" + userImageMini + '\'' +
                ", modifyUserId='" + modifyUserId + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", rowver='" + rowVer + '\'' +
                ", company='" + company + '\'' +
                ", delflag='" + delFlag + '\'' +
                ", groupMp4Id='" + groupMp4Id + '\'' +
                ", groupMp4Status=" + groupMp4Status +
                ", groupMp4StartTime='" + groupMp4StartTime + '\'' +
                ", groupMp4EndTime='" + groupMp4EndTime + '\'' +
                ", price='" + price + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", lensCount=" + shareVideoCount +
                ", bbsCount=" + bbsCount +
                ", area='" + area + '\'' +
                ", access=" + access +
                ", accessPwd='" + accessPwd + '\'' +
                ", selected=" + selected +
                '}';
    }
}
