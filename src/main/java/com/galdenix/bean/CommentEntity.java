/*
 * Gson fills this from a comment record that holds one user's message and an optional reply side
 * by side. The send fields describe the commenter and the reply fields the responder, while pid
 * ties the record to a work. Callers read fields through getters, and no setters exist, so a
 * record changes only by deserializing again.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

public class CommentEntity {

    @SerializedName("id") private String id; //唯一id
    /**
     * remark, the create and modify times and the create and modify user names are filled from
     * JSON but have no getters, so they can be seen only through toString.
     */
    @SerializedName("remark")
    private String remark;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("modifytime")
    private String modifyTime;
    @SerializedName("createusername")
    private String createUserName;
    @SerializedName("modifyusername")
    private String modifyUserName;
    @SerializedName("pid") private String pid; //作品uuid
    @SerializedName("senduserid") private String sendUserId; //发评人id
    @SerializedName("sendusername") private String sendUserName;    //发评人name
    @SerializedName("sendtime") private String sendTime;    //发评时间
    @SerializedName("sendmemo") private String sendMemo;    //发评内容
    @SerializedName("replyuserid") private String replyUserId; //回复人id
    @SerializedName("replyusername") private String replyUserName; //回复人name
    @SerializedName("replytime") private String replyTime; //回复时间
    @SerializedName("replymemo") private String replyMemo; //回复内容
    /**
     * Both avatar fields hold whatever string the server sends; nothing here checks that they are
     * present or well formed.
     */
    @SerializedName("sendimagemini") private String sendImageMini; //发评人头像
    @SerializedName("replyimagemini") private String replyImageMini; //回复人头像

    public String getId() {
        return id;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendMemo() {
        return sendMemo;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyMemo() {
        return replyMemo;
    }

    public String getSendImageMini() {
        return sendImageMini;
    }

    public String getReplyImageMini() {
        return replyImageMini;
    }

    @Override
    public String toString() {
        // Prints every field under the prefix Comments. A few labels differ from the field names,
        // such as sendusername and sendImagemMini, so search logs for those exact spellings.
        return "Comments{" +
                "id='" + id + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", modifyUserName='" + modifyUserName + '\'' +
                ", pid='" + pid + '\'' +
                ", sendUserId='" + sendUserId + '\'' +
                ", sendusername='" + sendUserName + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", sendMemo='" + sendMemo + '\'' +
                ", replyUserId='" + replyUserId + '\'' +
                ", replyUserName='" + replyUserName + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", replyMemo='" + replyMemo + '\'' +
                ", sendImagemMini='" + sendImageMini + '\'' +
                ", replyImageMini='" + replyImageMini + '\'' +
                '}';
    }
}
