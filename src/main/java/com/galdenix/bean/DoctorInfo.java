package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A doctor's card, parsed from the scanned QR JSON (recognised by its "uname" key). The doctor
 * header (getName, getDesc, getIconUrl) and the binding (getDoctorName, getDoctorImg) read the
 * same fields.
 */
public class DoctorInfo {
    @SerializedName("uid")
    private long doctorId;
    @SerializedName("uname")
    private String doctorName;
    @SerializedName("shop")
    private String doctorShop;
    @SerializedName("icon")
    private String doctorImg;
    private String desc;
    /** The doctor server's address, used for the visit history. */
    private String url;

    public long getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorShop() {
        return doctorShop;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getName() {
        return doctorName;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return doctorImg;
    }

    public String getUrl() {
        return url;
    }
}
