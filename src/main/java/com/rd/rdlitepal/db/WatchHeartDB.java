/*
 * Static LitePal lookups for HeartRateBean rows keyed by device address and watchDate: an
 * exact-timestamp match, the first or all rows of a calendar day, and up to maxCount rows not yet
 * merged.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchHeartDB {

    public static HeartRateBean getDayHeartRate(String address, long time) {
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(time)).order("watchDate desc").findFirst(HeartRateBean.class);
    }

    public static HeartRateBean getDayHeartRateFirst(String address, String day) {

        // Both bounds come from the same day string, at 00:00:00 and 23:59:59, and the between
        // test includes them; with newest-first order the returned row is the last reading of the
        // day.
        HeartRateBean twDateBean = LitePal.where("address = ? and watchDate between ? and ?",
                address,
                DateUtils.parseDateTime(day + " 00:00:00") + "",
                DateUtils.parseDateTime(day + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(HeartRateBean.class);

        return twDateBean;
    }

    public static List<HeartRateBean> getDayHeartRateList(String address, String day) {
        List<HeartRateBean> twDateBeans = LitePal.where("address = ? and watchDate between ? and ?",
                address,
                DateUtils.parseDateTime(day + " 00:00:00") + "",
                DateUtils.parseDateTime(day + " 23:59:59") + "")
                .order("watchDate desc").find(HeartRateBean.class);
        return twDateBeans;
    }

    public static List<HeartRateBean> getHeartRateNotMergeData(int maxCount) {
        List<HeartRateBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(maxCount).find(HeartRateBean.class);
        // Callers always get a list, empty when nothing matches or when find returns null.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
