/*
 * Static LitePal lookups for BOBean rows, filtered by device address and the watchDate timestamp,
 * plus a fetch of rows whose isMerge column is 0. The day variants turn a day string into a range
 * from its 00:00:00 to its 23:59:59 through DateUtils.parseDateTime.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BOBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBoDB {

    public static BOBean getDayBO(String address, long time) {
        BOBean twDateBean = LitePal.where("address = ? and watchDate = ?", address, String.valueOf(time))
                .order("watchDate desc").findFirst(BOBean.class);
        return twDateBean;
    }

    /**
     * The range is inclusive at both ends and sorted newest first, so this returns the day's
     * latest row, or null if there is none.
     */
    public static BOBean getDayBOFirst(String address, String day) {
        BOBean twDateBean = LitePal.where("address = ? and watchDate between ? and ?",
                address, DateUtils.parseDateTime(day + " 00:00:00") + "", DateUtils.parseDateTime(day + " 23:59:59") + "")
                .order("watchDate desc").findFirst(BOBean.class);

        return twDateBean;
    }

    public static List<BOBean> getDayBO(String address, String day) {
        List<BOBean> twDateBeans = LitePal.where("address = ? and watchDate between ? and ?",
                address, DateUtils.parseDateTime(day + " 00:00:00") + "", DateUtils.parseDateTime(day + " 23:59:59") + "")
                .order("watchDate desc").find(BOBean.class);

        return twDateBeans;
    }

    public static List<BOBean> getBoNotMergeData(int maxCount) {
        List<BOBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(maxCount).find(BOBean.class);
        // A null result from find becomes an empty list; at most maxCount rows come back, newest
        // first.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
