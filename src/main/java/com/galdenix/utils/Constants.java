/*
 * Holds shared string keys, server paths, numeric codes and storage folder paths as static fields,
 * plus a few mutable static flags and counters. The class has no methods; other code reads the
 * fields directly, and BitmapUtil.saveBitmap writes thumbnails under LENS_THUMB_PATH. The folder
 * paths call Environment and are computed once, when this class is first initialized, so they do
 * not follow later storage changes. The non-final fields are process-wide state held only in
 * memory, so they return to their initial values whenever the process starts again.
 */
package com.galdenix.utils;

import android.os.Environment;

import java.io.File;

/**
 * Unlike the other utility classes here it keeps the default public constructor, but nothing in it
 * depends on an instance.
 */
public class  Constants {

    /**
     * A mutable flag, not a constant: any code can change it, and it starts as false in every new
     * process.
     */
    public static boolean INDEX = false;
    /**
     * Each key from here to SHARE_USER_HEADER_URL holds a string equal to its own name, and stored
     * values are found by that string; renaming a field keeps the string, while changing the
     * string loses values stored under the old one.
     */
    public static final String IS_FIRST = "IS_FIRST";
    public static final String SHARE_TEMPLATE_ID = "SHARE_TEMPLATE_ID";
    public static final String SHARE_USER_ID = "SHARE_USER_ID";
    public static final String SHARE_LOCATION = "SHARE_LOCATION";
    public static final String SHARE_PROVINCE = "SHARE_PROVINCE";
    public static final String SHARE_CITY = "SHARE_CITY";
    public static final String SHARE_DISTRICT = "SHARE_DISTRICT";
    public static final String SHARE_LONGITUDE = "SHARE_LONGITUDE";
    public static final String SHARE_LATITUDE = "SHARE_LATITUDE";
    public static final String SHARE_USER_NAME = "SHARE_USER_NAME";
    public static final String SHARE_USER_HEADER_URL = "SHARE_USER_HEADER_URL";

    /**
     * The BUNDLE_ keys also hold strings equal to their names, with one exception below; two keys
     * with the same string would overwrite each other in any key-value store.
     */
    public static final String BUNDLE_ID = "BUNDLE_ID";
    public static final String BUNDLE_CITY = "BUNDLE_CITY";
    public static final String BUNDLE_DISTRICT = "BUNDLE_DISTRICT";
    public static final String BUNDLE_PHOTO_PATH = "BUNDLE_PHOTO_PATH";
    public static final String BUNDLE_PHOTO_PATH_LIST = "BUNDLE_PHOTO_PATH_LIST";
    public static final String BUNDLE_PHOTO_POSITION = "BUNDLE_PHOTO_POSITION";
    public static final String BUNDLE_SHE_ID = "BUNDLE_SHE_ID";
    public static final String BUNDLE_EVENT = "BUNDLE_EVENT";
    public static final String BUNDLE_MEGA_EVENT_ID = "BUNDLE_MEGA_EVENT_ID";
    public static final String BUNDLE_MEGA_EVENT_TITLE = "BUNDLE_MEGA_EVENT_TITLE";
    public static final String BUNDLE_INDEX = "BUNDLE_INDEX";
    public static final String BUNDLE_VIDEO = "BUNDLE_VIDEO";
    public static final String BUNDLE_VIDEO_CHOICE = "BUNDLE_VIDEO_CHOICE";
    public static final String BUNDLE_DURATION = "BUNDLE_DURATION";
    public static final String BUNDLE_TEMPLATE_DURATION = "BUNDLE_TEMPLATE_DURATION";
    public static final String BUNDLE_TEMPLATE_ID = "BUNDLE_TEMPLATE_ID";
    public static final String BUNDLE_AUDIO = "BUNDLE_AUDIO";
    public static final String BUNDLE_FILES = "BUNDLE_FILES";
    public static final String BUNDLE_AUDIO_RECORDER = "BUNDLE_AUDIO_RECORDER";
    /**
     * Its string is VIDEO_VIDEO_PATH, not its field name, so code that reads this value by a
     * literal must use VIDEO_VIDEO_PATH.
     */
    public static final String BUNDLE_VIDEO_PATH = "VIDEO_VIDEO_PATH";
    public static final String BUNDLE_PROGRESS = "BUNDLE_PROGRESS";
    public static final String BUNDLE_WORKS_ID = "BUNDLE_WORKS_ID";
    public static final String BUNDLE_BACKGROUND_MUSIC = "BUNDLE_BACKGROUND_MUSIC";
    public static final String BUNDLE_BACKGROUND_MUSIC_POSITION = "BUNDLE_BACKGROUND_MUSIC_POSITION";
    public static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    public static final String BUNDLE_TEMPLATE = "BUNDLE_TEMPLATE";
    public static final String BUNDLE_WORKS = "BUNDLE_WORKS";
    public static final String BUNDLE_MUSIC_LIST = "BUNDLE_MUSIC_LIST";
    public static final String BUNDLE_MUSIC = "BUNDLE_MUSIC";
    public static final String BUNDLE_MUSIC_POSITION = "BUNDLE_MUSIC_POSITION";
    public static final String BUNDLE_LABELLING = "BUNDLE_LABELLING";
    public static final String BUNDLE_LOCATION = "BUNDLE_LOCATION";
    public static final String BUNDLE_SCAN_CODE = "BUNDLE_SCAN_CODE";
    public static final String BUNDLE_MUSIC_TYPE = "BUNDLE_MUSIC_TYPE";
    public static final String BUNDLE_RECORDING_PATH = "BUNDLE_RECORDING_PATH";
    public static final String BUNDLE_SCAN_DOCTOR = "BUNDLE_SCAN_DOCTOR";
    public static final String BUNDLE_SCAN_RESULT = "BUNDLE_SCAN_RESULT";

    /**
     * Each action string equals its field name and is matched by exact equality, so the sending
     * and matching sides must use the same field or the same literal.
     */
    public static final String ACTION_BROADCAST_INDEX = "ACTION_BROADCAST_INDEX";
    public static final String ACTION_BROADCAST_DOWNLOAD = "ACTION_BROADCAST_DOWNLOAD";
    public static final String ACTION_BROADCAST_DOWNLOAD_NEXT = "ACTION_BROADCAST_DOWNLOAD_NEXT";
    public static final String ACTION_BROADCAST_DOWNLOAD_FINISH = "ACTION_BROADCAST_DOWNLOAD_FINISH";
    public static final String ACTION_BROADCAST_MUSIC = "ACTION_BROADCAST_MUSIC";
    public static final String ACTION_SERVICE_DOWNLOADING = "ACTION_SERVICE_DOWNLOADING";
    public static final String ACTION_SERVICE_UPLOADING = "ACTION_SERVICE_UPLOADING";
    /**
     * These two keys sit beside the actions and also hold strings equal to their names.
     */
    public static final String BROADCAST_POSITION = "BROADCAST_POSITION";
    public static final String BROADCAST_PROGRESS = "BROADCAST_PROGRESS";

    /**
     * Two more in-memory flags starting as false; nothing in this class resets them, so code that
     * sets one must clear it as well.
     */
    public static boolean PERSON_DATA_MODIFY = false;
    public static boolean ATTENTION_DATA_MODIFY = false;

    public static final String SHARE_IS_LOGIN = "SHARE_IS_LOGIN";

    public static final String TEST_THUMB_IMAGE = "http://video-pic.example/jzvd-pic/1bb2ebbe-140d-4e2e-abd2-9e7e564f71ac.png";
    public static final String TEST_URL = "http://video.example/342a5f7ef6124a4a8faf00e738b8bee4/cf6d9db0bd4d41f59d09ea0a81e918fd-5287d2089db37e62345123a1be272f8b.mp4";

    /**
     * Int codes with gaps between them (10, 13, 14), so they cannot serve as array indexes;
     * compare them only by equality.
     */
    public static final int TYPE_SCENERY = 10;
    public static final int TYPE_ACTIVITY = 13;
    public static final int TYPE_TOURISM = 14;

    /**
     * Each value equals the number in its name; the fields are not declared in ascending order, so
     * sort them explicitly if an ordered list is needed.
     */
    public static final int VIDEO_RECORDING_TIME_12S = 12;
    public static final int VIDEO_RECORDING_TIME_1S = 1;
    public static final int VIDEO_RECORDING_TIME_3S = 3;
    public static final int VIDEO_RECORDING_TIME_6S = 6;
    public static final int VIDEO_RECORDING_TIME_9S = 9;
    public static final int VIDEO_RECORDING_TIME_16S = 16;
    /**
     * PRIVATE_WORKS and PUBLIC_WORKS use 1 and 2, the same numbers as RESPONSE_SUCCESS and
     * RESPONSE_FAILED and as FLASH_MODE and FLASH_LIGHT_MODE, so a bare int does not tell which
     * group it came from.
     */
    public static final int PRIVATE_WORKS = 1;
    public static final int PUBLIC_WORKS = 2;

    /**
     * RESPONSE_ERROR is 0, the default value of an int field, so a code field that is never
     * assigned reads as RESPONSE_ERROR.
     */
    public static final int RESPONSE_ERROR = 0;
    public static final int RESPONSE_SUCCESS = 1;
    public static final int RESPONSE_FAILED = 2;

    public static final int FLASH_MODE = 1;
    public static final int FLASH_LIGHT_MODE = 2;

    /**
     * Keys for stored settings, each string equal to its own name.
     */
    public static final String SHARE_VIDEO_RECORDING_TIME = "SHARE_VIDEO_RECORDING_TIME";
    public static final String SHARE_FLASH_MODE = "SHARE_FLASH_MODE";

    public static final String SHARE_SWITCH_SHOOT_MUTE = "SHARE_SWITCH_SHOOT_MUTE";
    public static final String SHARE_SWITCH_SHOOT_LIGHT = "SHARE_SWITCH_SHOOT_LIGHT";
    public static final String SHARE_SWITCH_FLASH_REMIND = "SHARE_SWITCH_FLASH_REMIND";
    public static final String SHARE_SWITCH_GEOGRAPHIC_LOCATION = "SHARE_SWITCH_GEOGRAPHIC_LOCATION";

    /**
     * Server paths relative to a base address. PERSONAL_WORKS_LIST, SHE_WORKS_LIST and RECOMMEND
     * share one string, as do SHE_ATTENTION_LIST and ATTENTION_LIST; each is a separate constant,
     * so changing one leaves the others on the old path.
     */
    public static final String PERSONAL_WORKS_LIST = "person/works/applist";
    public static final String SHE_WORKS_LIST = "person/works/applist";
    public static final String WORKS_COMMENTS = "person/bbs/save";


    public static final String PERSONAL = "app/user";
    public static final String MESSAGE = "app/message";
    public static final String RECOMMEND = "person/works/applist";
    public static final String ATTENTION = "home/attention/appadd";
    public static final String CREATE_NEARBY_EVENT = "home/activity/appbuild";
    public static final String CANCEL_ATTENTION = "home/attention/appun";
    public static final String SHE_PERSONAL = "home/best/appuser";
    public static final String SHE_ATTENTION_LIST = "home/attention/applist";
    public static final String ATTENTION_LIST = "home/attention/applist";
    public static final String FANS_LIST = "home/attention/followerlist";
    public static final String LOCATION_WORKS = "home/focus/appgroup";
    public static final String LOCATION_MORE_WORKS = "home/focus/applist";
    public static final String LABELLING_WORKS = "home/focus/appbigtag";
    /**
     * Starts with a slash, unlike most paths here, so how it joins to a base depends on whether
     * that base ends with one.
     */
    public static final String UPDATE_INFORMATION = "/person/works/appupdate" ;
    public static final String MINE_EVENT = "home/activity/getMyActivity";
    public static final String NEARBY_EVENT = "home/online/appnearby";


    public static final String RECOMMEND_EVENT = "home/online/appCommandList";
    public static final String MEGA_EVENT = "home/online/applist";
    public static final String LENS_COMMENTARIES = "person/bbs/applist";
    public static final String SMALL_LABELLING_WORKS = "home/focus/appsmalltag";
    public static final String MEGA_EVENT_DETAIL = "home/activity/appview";
    public static final String MEGA_EVENT_ENROL = "home/activityuser/appsave";
    public static final String MEGA_EVENT_UPLOAD_WORKS = "home/activityworks/appsave";

    public static final String RELATIVE_WORKS = "person/works/apptop3";
    public static final String LOGIN = "applogin";
    public static final String UPLOAD_FILE = "person/works/list/upload";
    public static final String UPLOAD_FILES = "person/works/list/multiupload";
    public static final String UPLOAD_HEADER = "person/works/appheader";
    public static final String LENS_LIST = "share/svideo/applist";
    public static final String TEMPLATE = "template/make/appget";
    public static final String TEMPLATES = "template/make/applist";
    public static final String LENS_REMAP_PRICE = "share/svideo/updatePrice";
    public static final String LENS_DELETE = "share/svideo/cancelShare";
    public static final String PRAISE = "person/works/appadd";
    /**
     * Ends with a slash, so a value such as an id can be appended directly to form the full path.
     */
    public static final String DELETE_WORKS = "person/works/delete/";
    public static final String LABELLINGS = "template/flag/appheader";
    public static final String MODIFY_DATA = "kernel/system/userinfor/appsubmit";
    public static final String FINISH = "person/works/uploadedworks";
    public static final String BINDING_DOCTOR = "kernel/system/userinfor/binddoctor";
    /**
     * Fully qualified because this class is also named Constants. URL is that base value itself,
     * and the next field appends a path that begins with a slash.
     */
    public static final String URL = com.galdenix.base.Constants.HTTP_BASE;
    public static final String URL_WORK_UPLOAD = com.galdenix.base.Constants.HTTP_BASE + "/person/works/list/workupload";

    public static final String FTP_URL = "";

    /**
     * Built from the external storage root and ending with a separator, so a folder name can be
     * appended directly, as the GaldeNix folder fields below do.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    public static final String BASE_PATH_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "GaldeNix" + File.separator;
    /**
     * These add one more separator after BASE_PATH, which already ends with one; LOCAL_VIDEO_PATH
     * and LOCAL_VIDEO_DEF_PATH hold the same string.
     */
    public static final String LOCAL_VIDEO_MOVIES = BASE_PATH + File.separator + "Movies";
    public static final String LOCAL_VIDEO_PATH = BASE_PATH + File.separator + "DCIM";
    public static final String LOCAL_VIDEO_DEF_PATH = BASE_PATH + File.separator + "DCIM";
    /**
     * Folders under BASE_PATH/GaldeNix, matching BASE_PATH_FILE without its trailing separator.
     */
    public static final String LENS_RECORDING_PATH = BASE_PATH + "GaldeNix" + File.separator + "recorder_lens";
    public static final String LENS_CROPPING_PATH = BASE_PATH + "GaldeNix" + File.separator + "cropping_lens";
    public static final String LENS_DOWNLOADING_PATH = BASE_PATH + "GaldeNix" + File.separator + "downloading_lens";
    /**
     * BitmapUtil.saveBitmap creates this folder when it is missing and writes thumbnails into it.
     */
    public static final String LENS_THUMB_PATH = BASE_PATH + "GaldeNix" + File.separator + "thumb_lens";
    public static final String AUDIO_RECORDING_PATH = BASE_PATH + "GaldeNix" + File.separator + "recorder_audio";
    /**
     * 1000 milliseconds, that is one second.
     */
    public static final int DELAY_MILLIS = 1000;

    public static final String LOCAL_WORKS_ZIP = BASE_PATH + "GaldeNix" + File.separator + "zip";
    /**
     * Another in-memory flag starting as false, changeable by any code.
     */
    public static boolean IS_LOADING = false;
    /**
     * Appends a path beginning with a slash to the base from the other Constants class.
     */
    public static final String PERSONAL_ONLINE_MUSIC = com.galdenix.base.Constants.HTTP_BASE + "/inpfile/personworks/music/version.json";

    public static final int MUSIC_TYPE_LOCAL = 10000;
    public static final int MUSIC_TYPE_ONLINE = 10001;



    /**
     * Four distinct state codes from 0 to 3; STATE_DEFAULT is 0, the default of an int field, so a
     * state field that is never assigned reads as STATE_DEFAULT.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_ERROR = 3;

    /**
     * Mutable counters shared by the whole process; any code may change DEFAULT_SIZE from its
     * initial 20, so read it when it is needed rather than copying it early.
     */
    public static int TOTAL = 0;
    public static int DEFAULT_SIZE = 20;

    /**
     * Joined to HTTP_BASE_doctor with no separator added, so that base must supply any trailing
     * slash itself.
     */
    public static final String VISITS_RECORD_LIST_URL = com.galdenix.base.Constants.HTTP_BASE_doctor + "getUploadList";
    public static final String VISITS_uploadvideo = com.galdenix.base.Constants.HTTP_BASE_doctor + "uploadvideo";


}
