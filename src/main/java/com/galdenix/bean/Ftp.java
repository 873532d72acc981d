/*
 * Holds the FTP connection settings a server returns for a work: host, port, user, password and
 * two folder names, keyed by workid. LitePal can persist it as a row, and LocalWorks embeds one as
 * its transfer settings. The constructor sets every field at once, and the setters change them one
 * by one.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class Ftp extends DataSupport{

    //local api ftpserver model
    @SerializedName("ftphost")
    private String host;
    @SerializedName("ftpport")
    private int port;
    @SerializedName("ftpuser")
    private String user;
    @SerializedName("ftppwd")
    private String password;
    /**
     * The JSON key is datefolder, while the field and its accessors use dataFolder. Keep the
     * annotation's key if you rename the field.
     */
    @SerializedName("datefolder")
    private String dataFolder;
    @SerializedName("uploadfolder")
    private String uploadFolder;
    @SerializedName("workid")
    private String workid;

    public Ftp(String workid, String host, int port, String user, String password, String dataFolder, String uploadFolder) {
        this.workid = workid;
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.dataFolder = dataFolder;
        this.uploadFolder = uploadFolder;
    }

    public String getDataFolder() {
        return dataFolder;
    }

    public String getHost() {
        return host;
    }

    /**
     * getId and setId read and write workid, which comes from the workid key; there is no separate
     * id field in this class.
     */
    public String getId() {
        return workid;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getUploadFolder() {
        return uploadFolder;
    }

    public String getUser() {
        return user;
    }

    public void setDataFolder(String dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String workid) {
        this.workid = workid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUploadFolder(String uploadFolder) {
        this.uploadFolder = uploadFolder;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "Ftp{" +
                "id='" + workid + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", user='" + user + '\'' +
                ", password='" + password + '\'' +
                ", dataFolder='" + dataFolder + '\'' +
                ", uploadFolder='" + uploadFolder + '\'' +
                '}';
    }
}
