/*
 * Static LitePal queries over BPBean rows by device address and watchDate, with an exact-time
 * lookup, a first-of-day and a whole-day lookup, and a fetch of rows not yet merged. Day strings
 * become bounds through DateUtils.parseDateTime, and each bound is passed to the query as decimal
 * text.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BPBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBpDB {

    public static BPBean getDayBP(String address, long time) {
        // Matches only a row whose watchDate equals time exactly; the sort matters only if several
        // rows share that value.
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(time)).order("watchDate desc").findFirst(BPBean.class);
    }

    public static BPBean getDayBPFirst(String address, String day) {
        BPBean twDateBean = LitePal.where("address = ? and watchDate between ? and ?",
                address,
                DateUtils.parseDateTime(day + " 00:00:00") + "",
                DateUtils.parseDateTime(day + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(BPBean.class);
        return twDateBean;
    }

    /**
     * Returns every row from the day's 00:00:00 through 23:59:59, newest first, whereas
     * getDayBPFirst keeps only the first row of that same ordering.
     */
    public static List<BPBean> getDayBP(String address, String day) {
        List<BPBean> twDateBeans = LitePal.where("address = ? and watchDate between ? and ?",
                address,
                DateUtils.parseDateTime(day + " 00:00:00") + "",
                DateUtils.parseDateTime(day + " 23:59:59") + "")
                .order("watchDate desc").find(BPBean.class);
        return twDateBeans;
    }

    public static List<BPBean> getBpNotMergeData(int maxCount) {
        List<BPBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(maxCount).find(BPBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
