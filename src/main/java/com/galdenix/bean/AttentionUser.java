/*
 * Holds one user's profile as shown in a following list, read through getters only, since the
 * class has no setters or constructor arguments. The like and follow counts are kept as strings
 * and handed on unchanged.
 */
package com.galdenix.bean;

/**
 * A user in a following list (home/attention/applist). attentionState 0 means the viewer does not
 * follow this user.
 */
public class AttentionUser {
    private int userId;
    private String name;
    private String signature;
    private String headerIcon;
    private String headerImage;
    private String backdrop;
    /**
     * Text, not a number, so parse it before any arithmetic.
     */
    private String likeCount;
    private String attentionCount;
    private int attentionState;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    public String getHeaderIcon() {
        return headerIcon;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public int getAttentionState() {
        return attentionState;
    }
}
