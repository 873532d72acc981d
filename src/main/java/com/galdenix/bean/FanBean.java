package com.galdenix.bean;

/** A user in a fans list; buyCount is how many of the user's clips the fan bought. */
public class FanBean {
    private String headImg;
    private String name;
    private String signature;
    private int buyCount;
    private int userId;

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserId() {
        return userId;
    }

    public int getBuyCount() {
        return buyCount;
    }
}
