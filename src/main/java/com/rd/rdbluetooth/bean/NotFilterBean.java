/*
 * Holds one notification's package, title, text, id and a filter time, set through setters. Each
 * of the three text getters turns an empty value into "" and stores it back before returning it.
 */
package com.rd.rdbluetooth.bean;

import app.utils.StringUtils;

/**
 * 过滤的通知
 */
public class NotFilterBean {

    private String pak = "";//包名
    private String title = "";//标题
    private String text = "";
    private int notId = 0;
    /**
     * Stored and returned as given, with no unit applied or checked here.
     */
    private long filterTime = 0;

    public long getFilterTime() {
        return filterTime;
    }

    public int getNotId() {
        return notId;
    }

    public String getPak() {
        // If StringUtils.isEmpty reports the field as empty, "" is written into it, so later reads
        // return "" as well.
        if (StringUtils.isEmpty(pak)) {
            pak = "";
        }
        return pak;
    }

    public String getText() {
        if (StringUtils.isEmpty(text)) {
            text = "";
        }
        return text;
    }

    public String getTitle() {
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public void setFilterTime(long filterTime) {
        this.filterTime = filterTime;
    }

    public void setNotId(int notId) {
        this.notId = notId;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
