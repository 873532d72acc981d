/*
 * Stores one patient case through LitePal as a folder of files to upload, together with the FTP
 * settings used to send it and the current upload status. Patient id and card number sit beside a
 * locally chosen uuid. The fields from host to uploadFolder mirror the connection fields of
 * PatientFtpInfo and Ftp. fileEntities lists what to send, and the last four fields track the
 * transfer.
 */
package com.galdenix.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

//病源数据模型 相当于一个文件夹
public class LocalPatientVisits extends DataSupport{

    private String patientId; //病例id
    private String cardNo; //病例编号
    private String uuid;    //自定义id;
    private String host;
    private int port;
    private String user;
    private String password;
    private String dataFolder;
    private String uploadFolder;

    //记录病源信息
    private String name;


    //记录需要上传的文件
    private List<FileEntity> fileEntities;

    //记录上传状态
    private boolean isLoading = false;
    /**
     * progress and totalSize both start at 0, so a ratio computed from them must guard against a
     * zero total before any size is set. loadingState starts at 0, and no constants here name its
     * values.
     */
    private long progress = 0;
    private long totalSize = 0;
    private int loadingState;

    public String getCardNo() {
        return cardNo;
    }

    public String getDataFolder() {
        return dataFolder;
    }

    public List<FileEntity> getFileEntities() {
        return fileEntities;
    }

    public String getHost() {
        return host;
    }

    public int getLoadingState() {
        return loadingState;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPatientId() {
        return patientId;
    }

    public int getPort() {
        return port;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUploadFolder() {
        return uploadFolder;
    }

    public String getUser() {
        return user;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDataFolder(String dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void setFileEntities(List<FileEntity> fileEntities) {
        this.fileEntities = fileEntities;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoadingState(int loadingState) {
        this.loadingState = loadingState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadFolder(String uploadFolder) {
        this.uploadFolder = uploadFolder;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
