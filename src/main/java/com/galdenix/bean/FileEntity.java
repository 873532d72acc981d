/*
 * Describes one media file. LitePal can store it as a table row, a sectioned recycler view can
 * show it as a child row, and Java serialization can pass it whole. The TYPE and VIDEO_STATE
 * constants give named values for fileType and fileState, but the setters accept any int. Most
 * members are plain getter and setter pairs. Sorting a list through compareTo puts the most recent
 * date first and items missing a date or name last.
 */
package com.galdenix.bean;

import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FileEntity extends DataSupport implements MultiItemEntity, Serializable , Comparable<FileEntity>{

    private String uuid;
    private int fileType;
    private String name;
    private String path;
    /**
     * duration and static_num start at 0 and mediaid starts at an empty string rather than null.
     * The other object fields, such as name, path and date, start as null until set.
     */
    private int duration = 0;
    private String thumbPath;
    private String artist;
    private Date date;
    private int static_num = 0;
    private String mediaid = "";
    /**
     * isChecked is public, so callers can change it directly or through setChecked. Both routes
     * write the same field, which toString reports.
     */
    public boolean isChecked = false;
    private int fileState;
    private int startTime;
    private int endTime;

    /**
     * latitude and longitude default to 0.0, so an entity with no location reads as the point 0,0
     * rather than as absent. Check another field, such as locationAddress, before treating the
     * pair as set.
     */
    private double latitude;
    private double longitude;
    private String locationAddress;
    private String describe;

    private boolean isCropping = false;

    private List<String> subtitles;
    private String subtitlesTime;
    private long size;

    private boolean isShare = false;

    /**
     * price, height, width and not_voice are strings with no default. Any numeric use must parse
     * them and handle null.
     */
    private String price;
    private String height;
    private String width;
    private String not_voice;

    /**
     * The VIDEO_STATE values start at 10000 and the TYPE values run from 0 to 3, so the two sets
     * never overlap. setFileState does not check its argument against either set.
     */
    public static final int VIDEO_STATE_RECORDER = 10000;//视频拍摄
    public static final int VIDEO_STATE_LENS = 10001;//镜头选择
    public static final int VIDEO_STATE_DOWNLOAD = 10002;//下载增量
    public static final int VIDEO_STATE_DEFAULT = 10003;//初始默认

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_MUSIC = 2;
    public static final int TYPE_AUDIO = 3;


    public String getArtist() {
        return artist;
    }

    public Date getDate() {
        return date;
    }

    public String getDescribe() {
        return describe;
    }

    public int getDuration() {
        return duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getFileState() {
        return fileState;
    }

    public int getFileType() {
        return fileType;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Returns 1 whatever the fileType, while FileGroup returns 0. A multi-item adapter can
     * therefore tell file rows from group headers by this value alone.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMediaid() {
        return mediaid;
    }

    public String getName() {
        return name;
    }

    public String getNot_voice() {
        return not_voice;
    }

    public String getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public long getSize() {
        return size;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStatic_num() {
        return static_num;
    }

    public List<String> getSubtitles() {
        return subtitles;
    }

    public String getSubtitlesTime() {
        return subtitlesTime;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWidth() {
        return width;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCropping() {
        return isCropping;
    }

    public boolean isShare() {
        return isShare;
    }


    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCropping(boolean cropping) {
        isCropping = cropping;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNot_voice(String not_voice) {
        this.not_voice = not_voice;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStatic_num(int static_num) {
        this.static_num = static_num;
    }

    public void setSubtitles(List<String> subtitles) {
        this.subtitles = subtitles;
    }

    public void setSubtitlesTime(String subtitlesTime) {
        this.subtitlesTime = subtitlesTime;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * not_voice, mediaid and static_num are left out of this text.
     */
    @Override
    public String toString() {
        return "FileEntity{" +
                "uuid='" + uuid + '\'' +
                ", fileType=" + fileType +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", thumbPath='" + thumbPath + '\'' +
                ", artist='" + artist + '\'' +
                ", date=" + date +
                ", isChecked=" + isChecked +
                ", fileState=" + fileState +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationAddress='" + locationAddress + '\'' +
                ", describe='" + describe + '\'' +
                ", isCropping=" + isCropping +
                ", subtitles=" + subtitles +
                ", subtitlesTime='" + subtitlesTime + '\'' +
                ", size=" + size +
                ", isShare=" + isShare +
                ", price='" + price + '\'' +
                ", height='" + height + '\'' +
                ", width='" + width + '\'' +
                '}';
    }

    /**
     * 根据拍摄时间排序
     * 时间降序，从近到远。
     */
    @Override
    public int compareTo(FileEntity o) {
        // Items whose date or name is null tie with each other and sort after all items that
        // have both.
        boolean thisMissing = this.date == null || this.name == null;
        boolean otherMissing = o.date == null || o.name == null;
        if (thisMissing || otherMissing) {
            // Example: if this item is missing and o is complete, the result is 1, placing this
            // after o; if both are missing, the result is 0.
            return thisMissing == otherMissing ? 0 : (thisMissing ? 1 : -1);
        }
        // The operands are reversed to give descending order. If this date is later than o's,
        // o.date.compareTo(this.date) is negative and this sorts first, so a list sorted with
        // Collections.sort runs newest to oldest. name only decides whether an item counts as
        // missing; it never breaks ties between equal dates.
        return o.date.compareTo(this.date);


    }
}
