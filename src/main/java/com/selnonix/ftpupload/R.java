package com.selnonix.ftpupload;

public final class R {
    public static final class string {
        /**
         *  Default app name
         */
        public static final int app_name = 0x7f08010f;
    }
}
