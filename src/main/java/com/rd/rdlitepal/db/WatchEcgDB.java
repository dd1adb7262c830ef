/*
 * Stores one ECG recording as an EcgBean and reads recordings back by device address and
 * watchDate. saveEcgData derives heart-rate max, min and average from the heart-rate list, turns
 * both lists into JSON text through JsonHelper and saves the bean. The query methods match an
 * exact timestamp, a whole day's range, or rows with isMerge 0.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.EcgBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import json.JsonHelper;

import org.litepal.LitePal;

import app.steps.IntListHolder;
import app.steps.IntListConsumer;

public class WatchEcgDB {

    /**
     * Returns false without saving when either list is empty.
     */
    public static boolean saveEcgData(String address, ArrayList<Integer> ecgHrDataList, ArrayList<Integer> ecgDataList, long time, int speed, int gain, int rata, int mv) {
        // Both lists are dereferenced directly, so a null argument throws NullPointerException.
        if (ecgHrDataList.isEmpty() || ecgDataList.isEmpty()) {
            return false;
        }
        // Zero (no-signal) readings are skipped for max, min and the average. For example,
        // [0, 60, 80] gives max 80, min 60 and avg 140 / 2 = 70. If every reading is 0, all stay 0.
        int maxHr = 0, minHr = 0, allHr = 0, hrCount = 0;
        for (Integer hr : ecgHrDataList) {
            allHr += hr;
            if (hr > 0) {
                hrCount++;
                if (maxHr == 0 || hr > maxHr) {
                    maxHr = hr;
                }
                if (minHr == 0 || hr < minHr) {
                    minHr = hr;
                }
            }
        }
        // Integer division truncates: readings 60 and 61 give 121 / 2 = 60.
        int avgHr = hrCount == 0 ? 0 : allHr / hrCount;

        EcgBean ecgBean = new EcgBean();
        ecgBean.setAddress(address);
        JsonHelper jsonHelper = new JsonHelper();
        // The sample list goes into an IntListHolder and the heart-rate list into an
        // IntListConsumer, and each wrapper is converted to a JSON string for its own column.
        IntListHolder holder = new IntListHolder();
        holder.setInts(ecgDataList);
        ecgBean.setEcgDataJson(jsonHelper.toJson(holder));
        IntListConsumer consumer = new IntListConsumer();
        consumer.consumeInts(ecgHrDataList);
        ecgBean.setEcgHrDataJson(jsonHelper.toJson(consumer));
        ecgBean.setMaxHr(maxHr);
        ecgBean.setMinHr(minHr);
        ecgBean.setAvgHr(avgHr);
        ecgBean.setWatchDate(time);
        ecgBean.setEcgSpeed(speed);
        ecgBean.setEcgGain(gain);
        // The rata parameter is stored as the ECG rate and mv as the dimension value.
        ecgBean.setEcgRate(rata);
        ecgBean.setEcgDimension(mv);
        // The result is whatever saveToDate reports for this new bean.
        return ecgBean.saveToDate();
    }

    /**
     * time goes into the query unchanged, so it must be the stored timestamp written as decimal
     * text; the long overload below does that conversion itself.
     */
    public static EcgBean getEcgToDate(String address, String time) {
        EcgBean ecgBean = LitePal
                .where("address = ? and watchDate = ?", address, time)
                .order("watchDate desc")
                .findFirst(EcgBean.class);
        return ecgBean;
    }

    public static EcgBean getEcgToDate(String address, long time) {
        EcgBean ecgBean = LitePal
                .where("address = ? and watchDate = ?", address, String.valueOf(time))
                .order("watchDate desc")
                .findFirst(EcgBean.class);
        return ecgBean;
    }


    public static List<EcgBean> getDayEcgList(String address, String day) {
        List<EcgBean> ecgBeans = LitePal
                .where("address = ? and watchDate between ? and ?", address,
                        String.valueOf(DateUtils.parseDateTime(day + " 00:00:00")), String.valueOf(DateUtils.parseDateTime(day + " 23:59:59")))
                .order("watchDate desc")
                .find(EcgBean.class);
        return ecgBeans;
    }

    public static List<EcgBean> getEcgNotMergeData(int maxCount) {
        List<EcgBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(maxCount).find(EcgBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
