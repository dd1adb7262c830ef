/*
 * Describes one dial: id, name, description, style, type and format strings, file and image paths,
 * an md5 value, screen type and size, a download count, a file size and a download flag. It
 * implements Serializable so instances can go through Java serialization. Each String field starts
 * non-null and each int starts at 0, so getters return null only if a setter stored null.
 */
package com.rd.rdhttp.bean.other;

import java.io.Serializable;

/**
 * 表盘（dial）
 */
public class DialData implements Serializable {
    //描述
    private String dialDesc = "";

    /*表盘ID*/
    private String dialId = "";

    //名称
    private String dialName = "";

    //类型ID
    private String dialStyle = "";

    //文件存放地址路径
    private String filePath = "";

    //图片路径
    private String imagePath = "";

    //分辨率
    private String screenType = "";

    //md5值
    private String md5 = "";

    //下载数量
    private int downNum = 0;

    //文件大小
    private int fileSize = 0;

    //是否下载
    private int isDownload = 0;

    /**
     * Kept as a String defaulting to "0", unlike the int counters above.
     */
    private String dialFormat = "0";
    /**
     * Also a String preset to "0", so it needs parsing if used as a number.
     */
    private String dialType = "0";
    /**
     * Separate from screenType although both carry the same resolution comment; each has its own
     * getter and setter.
     */
    private String screenSize = "";//分辨率


    public String getDialDesc() {
        return dialDesc;
    }

    public String getDialFormat() {
        return dialFormat;
    }

    public String getDialId() {
        return dialId;
    }

    public String getDialName() {
        return dialName;
    }

    public String getDialStyle() {
        return dialStyle;
    }

    public String getDialType() {
        return dialType;
    }

    public int getDownNum() {
        return downNum;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Plain int, so it starts at 0 until setFileSize runs.
     */
    public int getFileSize() {
        return fileSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns the int flag as stored; no boolean view is given.
     */
    public int getIsDownload() {
        return isDownload;
    }

    /**
     * Returns the stored md5 text; this class neither computes it nor compares it with the file.
     */
    public String getMd5() {
        return md5;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setDialDesc(String dialDesc) {
        this.dialDesc = dialDesc;
    }

    public void setDialFormat(String dialFormat) {
        this.dialFormat = dialFormat;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
