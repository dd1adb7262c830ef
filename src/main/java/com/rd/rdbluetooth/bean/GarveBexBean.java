/*
 * Keeps one device's dial description: a shape code, width, height, version, screen angle type,
 * and two lists of integer dial ids, which either constructor fills field by field from one of two
 * info types. The getters answer questions about the custom id list: its first valid id, all ids
 * joined with "|", whether it holds two or more distinct valid ids, and whether it contains a
 * given id. DIAL_ID_NOT (0xFFFF) is the shared "no valid id" value, returned by getNullCheckDialId
 * and rejected by the checks. clear() resets most fields so that isHaveData() turns false again.
 */
package com.rd.rdbluetooth.bean;

import data.model.GarveBexInfo;

import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GarveBexBean {

    /**
     * Marks a missing or invalid dial id (65535).
     */
    public static final int DIAL_ID_NOT = 0xFFFF;
    /**
     * -1 means unset; isHaveData() needs a different value, and clear() puts -1 back.
     */
    private int shape = -1;
    private int width = 0;
    private int height = 0;
    private String address = "";
    private int version = 0;
    private int screenAngleType = 0;//屏幕类型
    private List<Integer> systemWatchIds = new ArrayList<>();
    private List<Integer> customWatchIds = new ArrayList<>();

    public GarveBexBean() {

    }

    /**
     * Each field is taken straight from a device.protocol.GarveBexInfo getter, and both lists are
     * the list objects those getters return.
     */
    public GarveBexBean(device.protocol.GarveBexInfo info) {
        this.customWatchIds = info.getFixedIds();
        this.shape = info.getStyle();
        this.width = info.getDialId();
        this.height = info.getDialType();
        this.version = info.getCustomId();
        this.screenAngleType = info.getExtraFlag();
        this.systemWatchIds = info.getNormalIds();

    }

    /**
     * Copies the same fields from the data.model GarveBexInfo, a separate class with its own
     * getter names.
     */
    public GarveBexBean(GarveBexInfo info) {
        this.customWatchIds = info.getDialIds();
        this.shape = info.getStyleId();
        this.width = info.getColorId();
        this.height = info.getLayoutId();
        this.version = info.getPageCount();
        this.screenAngleType = info.getPageIndex();
        this.systemWatchIds = info.getEnabledIds();


    }

    /**
     * 清除数据
     */
    public void clear() {
        // Both lists are emptied in place and address goes back to ""; version and screenAngleType
        // keep their values.
        customWatchIds.clear();

        shape = -1;
        width = 0;
        height = 0;
        address = "";
        systemWatchIds.clear();
        customWatchIds.clear();
    }

    public String getAddress() {
        return address;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 获取系统表盘ID，以|分隔
     */
    public String getInfo() {

        // Joins the ids in list order, so [3, 7] becomes "3|7"; an empty list gives "".
        String msg = "";
        if (!systemWatchIds.isEmpty()) {
            for (Integer dialId : systemWatchIds) {
                if (msg.equals("")) {
                    msg = String.valueOf(dialId);
                } else {
                    msg += "|" + dialId;
                }
            }
        }
        return msg;
    }

    /**
     * 获取自定义表盘的ID
     */
    public int getMtkCustomWatchId() {
        // The first entry is returned as stored, with no check against 0 or DIAL_ID_NOT; 0 is
        // returned when the list is null or empty.
        if (customWatchIds == null) {
            return 0;
        }
        if (customWatchIds.isEmpty()) {
            return 0;
        }
        return customWatchIds.get(0);
    }

    /**
     * 获取自定义表盘的ID
     */
    public String getNordicCustomWatchId() {
        if (customWatchIds == null) {
            return "";
        }
        if (customWatchIds.isEmpty()) {
            return "";
        }
        // Uses the same "|" join as getInfo, applied to the custom ids.
        String ids = "";
        for (Integer dialId : customWatchIds) {
            if (ids.equals("")) {
                ids = String.valueOf(dialId);
            } else {
                ids += "|" + dialId;
            }
        }
        return ids;
    }

    /**
     * 获取第一个自定义表盘id，无效时返回DIAL_ID_NOT
     */
    public int getNullCheckDialId() {
        if (customWatchIds == null) {
            return DIAL_ID_NOT;
        }
        if (customWatchIds.isEmpty()) {
            return DIAL_ID_NOT;
        }
        // A single 0xFFFF anywhere in the list makes the whole list invalid, even when the first
        // entry is a good id.
        if (customWatchIds.contains(DIAL_ID_NOT)) {
            return DIAL_ID_NOT;
        }
        // Only the first entry is returned: [12, 5] gives 12, while [0, 5] gives DIAL_ID_NOT.
        int dialId = customWatchIds.get(0);
        if (dialId > 0) {
            return dialId;
        }
        return DIAL_ID_NOT;
    }

    public int getScreenAngleType() {
        return screenAngleType;
    }

    public int getShape() {
        return shape;
    }

    public int getVersion() {
        return version;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 是否存在2套及以上的固定表盘
     */
    public boolean haveCustomDialIds() {
        if (customWatchIds == null) {
            return false;
        }
        if (customWatchIds.size() <= 1) {
            return false;
        }
        // Each entry is compared with the first one, and any id that is 0 or less, or equal to
        // DIAL_ID_NOT, returns false at once. For example, [3, 3, 4] gives true, [3, 3] gives
        // false and [3, 0, 4] gives false.
        boolean have = false;
        int lastId = 0;
        for (int i = 0; i < customWatchIds.size(); i++) {
            int thisId = customWatchIds.get(i);
            if (thisId <= 0 || thisId == DIAL_ID_NOT) {
                return false;
            }
            if (i == 0) {
                lastId = thisId;
            } else {
                if (lastId != thisId) {
                    if (!have) {
                        have = true;
                    }
                }
            }
        }
        return have;
    }

    public boolean isHaveData() {
        // All three values must have moved away from their defaults; after clear() this is false.
        return shape != -1 && width != 0 && height != 0;
    }

    /**
     * 是否是同一个表盘的id
     */
    public boolean isSameCustomWatchId(String setDialId) {
        // Values of 0 or less and DIAL_ID_NOT are rejected before the list is searched, so they
        // never match.
        int dialId = StringUtils.parseInt(setDialId);
        if (dialId <= 0) {
            return false;
        }
        if (dialId == DIAL_ID_NOT) {
            return false;
        }
        if (this.customWatchIds == null) {
            return false;
        }
        if (this.customWatchIds.isEmpty()) {
            return false;
        }
        for (int devDialId : this.customWatchIds) {
            if (devDialId == dialId) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取是否为正方形表盘
     */
    public boolean isSquare() {
        // Both sides must be positive, so 0×0 is not square.
        if (width > 0 && height > 0) {
            return width == height;
        }
        return false;
    }

    public void replaceCustomWatchId(int oldId, int newId) {
        if (customWatchIds == null) {
            return;
        }
        if (customWatchIds.isEmpty()) {
            return;
        }

        for (int i = 0; i < customWatchIds.size(); i++) {
            int dialId = customWatchIds.get(i);
            // A stored 0 matches as DIAL_ID_NOT, so replaceCustomWatchId(0xFFFF, 9) on [0, 5]
            // gives [9, 5]. Only the first match is replaced.
            if (dialId == 0) {
                dialId = DIAL_ID_NOT;
            }
            if (dialId == oldId) {
                customWatchIds.set(i, newId);
                return;
            }
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
