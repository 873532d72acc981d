/*
 * Gson-bound user profile: name, images, contact and identity strings, and integer counters read
 * from keys such as like, attentionothers and attentionmes. Only some fields have setters, so the
 * rest are filled by Gson's parsing. id is an int here, whereas Works carries user ids as Strings,
 * so matching the two needs a conversion.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Numeric id; a missing id key leaves 0, and a non-numeric JSON value fails the whole parse.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("remark")
    private String remark;
    @SerializedName("username")
    private String username;
    @SerializedName("background")
    private String background;
    @SerializedName("image")
    private String image;
    @SerializedName("imagemini")
    private String imageMini;
    @SerializedName("sex")
    private String sex;
    @SerializedName("phone")
    private String phone;
    /**
     * Counters are primitive ints, so a missing key or a JSON null leaves 0 rather than null.
     */
    @SerializedName("like")
    private int like;
    @SerializedName("attentionothers")
    private int attentionOthers;
    @SerializedName("attentionmes")
    private int attentionMes;
    @SerializedName("address")
    private String address;
    @SerializedName("idcard")
    private String idCard;
    /**
     * This key keeps its camel-case spelling, unlike the lowercase keys around it; Gson matches
     * keys case-sensitively, so the JSON must use exactly this form.
     */
    @SerializedName("activityUserName")
    private String activityUserName;
    /**
     * Plain int from the myattention key, separate from the attentionothers and attentionmes
     * counts; 0 when the key is missing.
     */
    @SerializedName("myattention")
    private int myAttention;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setImageMini(String imageMini) {
        this.imageMini = imageMini;
    }

    public String getUsername() {
        return username;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBackground() {
        return background;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageMini() {
        return imageMini;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSex() {
        return sex;
    }

    public void setActivityUserName(String activityUserName) {
        this.activityUserName = activityUserName;
    }

    public String getPhone() {
        return phone;
    }

    public int getLike() {
        return like;
    }

    public int getAttentionOthers() {
        return attentionOthers;
    }

    public int getAttentionMes() {
        return attentionMes;
    }

    public String getAddress() {
        return address;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getActivityUserName() {
        return activityUserName;
    }

    public int getMyAttention() {
        return myAttention;
    }
}
