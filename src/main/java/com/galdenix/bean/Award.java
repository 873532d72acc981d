/*
 * Holds one prize's picture, text, value and count, read through getters only; value is text while
 * count is an integer.
 */
package com.galdenix.bean;

/** A prize of an event (MegaEvent.awareds). */
public class Award {
    private String image;
    private String description;
    private String value;
    private int count;

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
