/*
 * Stores a work the user is preparing, through LitePal. It holds the name, description, date,
 * three label lists, the owner's mobile, the files to upload, the FTP target and the upload
 * status. It also carries two access-setting pairs, access with accessPwd and _access with
 * _accessPwd. These pairs are independent fields, so setting one leaves the other untouched.
 */
package com.galdenix.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LocalWorks extends DataSupport implements Serializable{

        private String uuid;

        private String name;
        private String desc;
        private String date;

        /**
         * smallLabels, bigLabels and labels are three separate lists, and nothing here keeps them
         * in step.
         */
        private List<String> smallLabels;
        private List<String> bigLabels;
        private List<String> labels;

        //用户信息
        private String mobile;

        //文件 需要上传的文件
        private List<FileEntity> files;

        /**
         * total is set only through setTotal; it is not derived from the size of files.
         */
        private int total;

        private String videopath;

        /**
         * isErasure and isVisits both start false and change only through their setters.
         */
        private boolean isErasure = false;

        //传输方式
        private Ftp ftp;

        //作请求请求
        private int access;
        private String accessPwd;

        //作品查询
        private int _access = 2;
        private String _accessPwd = "";

    public int get_access() {
        return _access;
    }

    public String get_accessPwd() {
        return _accessPwd;
    }

    public void set_access(int _access) {
        this._access = _access;
    }

    public void set_accessPwd(String _accessPwd) {
        this._accessPwd = _accessPwd;
    }

    //作品状态
        private boolean isLoading;
        private long progress;
        private int loadingState;

        private boolean isVisits = false;

        public int getAccess() {
            return access;
        }

        public String getAccessPwd() {
            return accessPwd;
        }

        public List<String> getBigLabels() {
            return bigLabels;
        }

        public String getDate() {
            return date;
        }

        public String getDesc() {
            return desc;
        }

        public List<FileEntity> getFiles() {
            return files;
        }

        public Ftp getFtp() {
            return ftp;
        }

        public List<String> getLabels() {
            return labels;
        }

        public int getLoadingState() {
            return loadingState;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public long getProgress() {
            return progress;
        }

        public List<String> getSmallLabels() {
            return smallLabels;
        }

        public int getTotal() {
            return total;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVideopath() {
            return videopath;
        }

        public boolean isErasure() {
            return isErasure;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public boolean isVisits() {
            return isVisits;
        }

        public void setAccess(int access) {
            this.access = access;
        }

        public void setAccessPwd(String accessPwd) {
            this.accessPwd = accessPwd;
        }

        public void setBigLabels(List<String> bigLabels) {
            this.bigLabels = bigLabels;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setErasure(boolean erasure) {
            isErasure = erasure;
        }

        public void setFiles(List<FileEntity> files) {
            this.files = files;
        }

        public void setFtp(Ftp ftp) {
            this.ftp = ftp;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public void setLoadingState(int loadingState) {
            this.loadingState = loadingState;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgress(long progress) {
            this.progress = progress;
        }

        public void setSmallLabels(List<String> smallLabels) {
            this.smallLabels = smallLabels;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

        public void setVisits(boolean visits) {
            isVisits = visits;
        }
    }
