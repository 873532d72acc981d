/*
 * Serves as a top-level expandable header whose children are FileEntity rows. It carries display
 * text plus aggregate figures such as count, size and duration. Lists of groups sort through
 * compareTo by their date string, with the text that sorts last coming first.
 */
package com.galdenix.bean;

import com.selnonix.sectionrecyclerview.entity.AbstractExpandableItem;
import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

public class FileGroup extends AbstractExpandableItem<FileEntity> implements MultiItemEntity ,Comparable{
    private String title;
    private String subtitle;
    private String path;
    private String date;
    private String describe;
    private int count;
    private long size;
    private int startTime;
    private int endTime;
    private long duration;

    public FileGroup(){
    }

    // 按日期降序比较
    public int compareByDate(FileGroup o){
        // Compares the date strings as text with the operands swapped, so a date that sorts later
        // as text comes first. This matches time order only for fixed-width formats. Both dates
        // must be non-null, or a NullPointerException is thrown.
        return o.date.compareTo(this.date);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    @Override
    public int compareTo(Object o) {
        // Because the Comparable signature is raw, o is cast, and comparing with anything other
        // than a FileGroup throws ClassCastException.
        return this.compareByDate((FileGroup) o);
    }

    public long getDuration() {
        return duration;
    }

    //the property of extend abstract class
    @Override
    public int getLevel() {
        // Level 0 marks this as a top-level item, and the item type 0 below sets it apart from the
        // 1 returned by FileEntity.
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
