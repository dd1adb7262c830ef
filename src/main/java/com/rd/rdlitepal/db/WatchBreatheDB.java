/*
 * Static LitePal lookups for BreatheBean rows by device address and exact watchDate, plus a fetch
 * of up to maxCount rows with isMerge 0. Both day-string methods go through DateUtils.parseDate
 * and then the exact-match query.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BreatheBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBreatheDB {

    public static BreatheBean getDayBreathe(String address, long time) {
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(time)).order("watchDate desc").findFirst(BreatheBean.class);
    }

    public static BreatheBean getDayBreathe(String address, String day) {
        // The day string maps to one timestamp, so only a row stored at exactly that value is
        // found, not any row within the day.
        long watchDate = DateUtils.parseDate(day);
        return getDayBreathe(address, watchDate);
    }

    public static BreatheBean getDayBreatheNotNull(String address, String day) {
        long watchDate = DateUtils.parseDate(day);
        BreatheBean breatheBean = getDayBreathe(address, watchDate);
        if (breatheBean == null) {
            // The substitute bean is only constructed, not saved.
            breatheBean = new BreatheBean();
        }
        return breatheBean;
    }

    public static List<BreatheBean> getBreatheNotMergeData(int maxCount) {
        List<BreatheBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(maxCount).find(BreatheBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
