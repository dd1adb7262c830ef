/*
 * Reads body temperature records for a device from LitePal. It can look up one exact timestamp,
 * the latest record of a day, all of a day's records newest first, or the unsynced records up to a
 * limit.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.TempBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchTempDB {

    // 获取某天 指定时间的体温数据
    public static TempBean getDayTemp(String address, long watchDate) {
        // Exact timestamp match. A miss gives null.
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(watchDate))
                .order("watchDate desc")
                .findFirst(TempBean.class);
    }

    // 获取某天的第一个体温数据
    public static TempBean getDayTempFirst(String address, String date) {
        long dayBegin = DateUtils.parseDateTime(date + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(date + " 23:59:59");
        // The window is the whole given day, inclusive. Descending order makes this the latest
        // reading of that day.
        return LitePal.where("address = ? and watchDate between ? and ?",
                        address, dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .findFirst(TempBean.class);
    }

    // 获取指定某天的体温数据
    public static List<TempBean> getDayTempList(String address, String date) {
        long dayBegin = DateUtils.parseDateTime(date + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(date + " 23:59:59");
        // Every reading of that day, newest first.
        return LitePal.where("address = ? and watchDate between ? and ?",
                        address, dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .find(TempBean.class);
    }

    // 获取未同步数据
    public static List<TempBean> getTempNotMergeData(int limit) {
        // Readings with isMerge 0, newest first, capped at limit. A null result becomes an empty
        // list.
        List<TempBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc")
                .limit(limit)
                .find(TempBean.class);
        return list == null ? new ArrayList<>() : list;
    }

}
