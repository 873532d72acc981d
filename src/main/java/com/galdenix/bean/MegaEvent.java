/*
 * Gson fills this from an event record. The record covers who created or changed the event, where
 * it takes place, its title, image and descriptions, its date range, the works and awards entered,
 * and the current user's standing in it. Dates and coordinates arrive as strings and are kept as
 * strings, so comparing or plotting them needs parsing first. setCity is the only setter, and
 * several mapped fields have no getter at all.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//比赛数据模型
public class MegaEvent implements Serializable {

        /**
         * inActivity, peoplesInActivity, myStatus and uploadWorks use camelCase JSON keys, while
         * most other keys are lower case. Each annotation must match the server's spelling
         * exactly.
         */
        @SerializedName("inActivity")
        private boolean inActivity; //是否参加活动

        @SerializedName("peoplesInActivity")
        private int peoplesInActivity; //参与活动人数

        /**
         * myStatus has no getter; its value appears only in toString, under the label status.
         */
        @SerializedName("myStatus")
        private int myStatus;

        @SerializedName("id")
        private String id;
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
        /**
         * isscope is typed Object, so Gson stores whatever JSON arrives: a number becomes a
         * Double, a string a String and an object a map. Callers must check the runtime type
         * before using it.
         */
        @SerializedName("isscope")
        private Object isscope;
        @SerializedName("country")
        private String country;
        @SerializedName("province")
        private String province;
        @SerializedName("city")
        private String city;
        @SerializedName("district")
        private String district;
        /**
         * lng and lat are strings here. Parse them before use, and expect null when the keys are
         * absent.
         */
        @SerializedName("lng")
        private String lng;
        @SerializedName("lat")
        private String lat;
        @SerializedName("title")
        private String title;   //主题
        @SerializedName("image")
        private String image;   //默认主题图片
        @SerializedName("memo")
        private String memo;    //赛事描述
        @SerializedName("htmlmemo")
        private String htmlMemo;
        @SerializedName("startdate")
        private String startDate;   //开始时间
        @SerializedName("enddate")
        private String endDate;     //截止时间
        @SerializedName("resultdate")
        private String resultDate;
        /**
         * apply, resultDate, lastDate, htmlMemo and remark have no getters and can be read only
         * through toString.
         */
        @SerializedName("apply")
        private int apply;
        @SerializedName("lastdate")
        private String lastDate;
        @SerializedName("works")
        private List<Works> works;  //赛事对应参赛作品 @see Works
        /**
         * The JSON key is awareds, spelled the same as the field and its getter; a rename must
         * keep that key.
         */
        @SerializedName("awareds")
        private List<Award> awareds;
        /**
         * secondAwardNums has no annotation, so Gson matches it only against a key spelled exactly
         * secondAwardNums.
         */
        private String secondAwardNums;
        @SerializedName("uploadWorks")
        private boolean uploadWorks; //上传作品时是否可以选择该赛事

        public String getId() {
            return id;
        }

        /**
         * setCity is the only way to change a field after deserializing.
         */
        public void setCity(String city) {
            this.city = city;
        }


        public String getCreateTime() {
            return createTime;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getMemo() {
            return memo;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public List<Works> getWorks() {
            return works;
        }

        public List<Award> getAwareds() {
            return awareds;
        }

        public boolean isUploadWorks() {
            return uploadWorks;
        }

        public boolean isInActivity() {
            return inActivity;
        }

        public int getPeoplesInActivity() {
            return peoplesInActivity;
        }

        /**
         * Several later labels differ from the field names: works prints as workses, awareds as
         * awards, inActivity as isSignUp, peoplesInActivity as count and myStatus as status.
         */
        @Override
        public String toString() {
            return "MegaEvent{" +
                    "id='" + id + '\'' +
                    ", remark='" + remark + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", modifyTime='" + modifyTime + '\'' +
                    ", createUserName='" + createUserName + '\'' +
                    ", modifyUserName='" + modifyUserName + '\'' +
                    ", isscope=" + isscope +
                    ", country='" + country + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", memo='" + memo + '\'' +
                    ", htmlMemo='" + htmlMemo + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", resultDate='" + resultDate + '\'' +
                    ", apply=" + apply +
                    ", lastDate='" + lastDate + '\'' +
                    ", workses=" + works +
                    ", awards=" + awareds +
                    ", secondAwardNums='" + secondAwardNums + '\'' +
                    ", uploadWorks=" + uploadWorks +
                    ", isSignUp=" + inActivity +
                    ", count=" + peoplesInActivity +
                    ", status=" + myStatus +
                    '}';
        }
    }
