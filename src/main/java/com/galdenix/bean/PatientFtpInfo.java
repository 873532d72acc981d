/*
 * Gson fills this from a patient record that carries FTP connection details alongside the
 * patient's card number and name. Its fields parallel those of Ftp and the connection fields of
 * LocalPatientVisits, but no conversion between these types appears here.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

public class PatientFtpInfo {

        @SerializedName("id")
        private String id;
        @SerializedName("ftphost")
        private String ftpHost;
        @SerializedName("ftpport")
        private int ftpPort;
        @SerializedName("ftpuser")
        private String ftpUser;
        @SerializedName("ftppwd")
        private String ftpPwd;
        /**
         * The JSON key is datefolder while the field is dataFolder; keep the key if you rename the
         * field.
         */
        @SerializedName("datefolder")
        private String dataFolder;
        @SerializedName("uploadfolder")
        private String uploadFolder;

        /**
         * cardno and personname are read-only, and the two getters at the end return them.
         */
        @SerializedName("cardno")
        private String cardNo;
        @SerializedName("personname")
        private String personName;

        public String getId() {
            return id;
        }

        /**
         * Only id, ftpHost, dataFolder and uploadFolder have setters; port, user, password, card
         * number and name change only by deserializing again.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getFtpHost() {
            return ftpHost;
        }

        public void setFtpHost(String ftpHost) {
            this.ftpHost = ftpHost;
        }

        public int getFtpPort() {
            return ftpPort;
        }

        public void setDataFolder(String dataFolder) {
            this.dataFolder = dataFolder;
        }

        public String getFtpUser() {
            return ftpUser;
        }

        public void setUploadFolder(String uploadFolder) {
            this.uploadFolder = uploadFolder;
        }

        public String getFtpPwd() {
            return ftpPwd;
        }

        public String getDataFolder() {
            return dataFolder;
        }

        public String getUploadFolder() {
            return uploadFolder;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getPersonName() {
            return personName;
        }
    }
