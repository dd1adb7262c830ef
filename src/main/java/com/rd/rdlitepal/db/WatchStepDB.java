/*
 * Reads step data for a device address from LitePal, covering daily total records (StepBean) and
 * time-slot part records (StepPartBean). The slot aggregators load the parts in a date window
 * newest first. They fold parts that share a day, or an hour, into the first part seen for that
 * key by adding steps, calories and distance. They also keep running totals and then pick the
 * largest folded slot. The folding changes the loaded beans in memory only; nothing is saved.
 * checkDeviceReset deletes today's parts when their sum exceeds the day total.
 */
package com.rd.rdlitepal.db;

import android.database.Cursor;

import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;

import app.steps.DailyStepStats;
import app.utils.DateUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchStepDB {

    // 检测设备是否恢复出厂设置 处于恢复状态时，删除时间分段的步数记录
    public static void checkDeviceReset(String address) {
        // An empty address ends the check before any query runs.
        if (StringUtils.isEmpty(address)) {
            return;
        }

        //查询手表时间分段的步数记录
        String today = DateUtils.getToday();
        long dayBegin = DateUtils.parseDateTime(today + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(today + " 23:59:59");
        List<StepPartBean> stepPartBeans = LitePal.where("address = ? and watchDate between ? and ?",
            address, dayBegin + "", dayEnd + "")
            .find(StepPartBean.class);
        // No parts for today means there is nothing to compare, so nothing is deleted.
        if (stepPartBeans == null) {
            return;
        }
        if (stepPartBeans.isEmpty()) {
            return;
        }

        //计算当天时间分段的数据总和
        int watchStepPart = 0;
        for (StepPartBean partBean : stepPartBeans) {
            watchStepPart += partBean.getWatchStep();
        }

        // 检测设备是否恢复出厂设置
        StepBean stepBean = getDayStepFirst(address, today);
        // The latest day record for today is compared with the sum of the parts. A missing day
        // record counts as 0, so any positive part sum leads to deletion. Example: parts summing
        // to 3000 against a day total of 1200 are all deleted, while 1200 against 3000 keeps them.
        int watchStep = (stepBean == null ? 0 : stepBean.getWatchStep());
        if (watchStepPart > watchStep) {
            // 删除时间分段的步数记录
            for (StepPartBean partBean : stepPartBeans) {
                partBean.delete();
            }
        }
    }

    // 获取某天某设备的最新步数数据
    public static StepBean getDayStepFirst(String address, String date) {
        long dayBegin = DateUtils.parseDateTime(date + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(date + " 23:59:59");
        // Descending order makes this the latest total record of the day. The result is null when
        // none exists, as checkDeviceReset and the compensated aggregator expect.
        return LitePal.where("address = ? and watchDate between ? and ?",
                        address, dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .findFirst(StepBean.class);
    }

    // 根据指定的时间段 获取(某天每个固定时间分段的步数数据总和)
    public static DailyStepStats getDayStepPartOfSlot(String address, String beginDate, String endDate) {
        // The window runs from beginDate 00:00:00 to endDate 23:59:59, so it can span several
        // days.
        long dayBegin = DateUtils.parseDateTime(beginDate + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(endDate + " 23:59:59");
        List<StepPartBean> stepPartBeans = LitePal.where("address = ? and watchDate between ? and ?",
                        address, dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .find(StepPartBean.class);

        //日期集合
        List<String> dateList = new ArrayList<>();

        DailyStepStats dailyStepStats = new DailyStepStats();
        for (int i = 0; i < stepPartBeans.size(); i++) {
            StepPartBean partBean = stepPartBeans.get(i);
            // Parts are grouped by calendar day. dateList records which days already have a
            // representative part in getParts.
            String date = DateUtils.formatDate(partBean.getWatchDate());

            //按天过滤数据 保存数据
            if (dateList.contains(date)) {
                // Values are added into that day's representative bean. Example: parts of 250 and
                // 100 steps on the same day leave the first one seen, the later in time, at 350.
                for (StepPartBean stepPart : dailyStepStats.getParts()) {
                    if (DateUtils.formatDate(stepPart.getWatchDate()).equals(date)) {
                        int watchStep = stepPart.getWatchStep() + partBean.getWatchStep();
                        float watchCalorie = stepPart.getWatchCalorie() + partBean.getWatchCalorie();
                        float watchDistance = stepPart.getWatchDistance() + partBean.getWatchDistance();

                        stepPart.setWatchStep(watchStep);
                        stepPart.setWatchCalorie(watchCalorie);
                        stepPart.setWatchDistance(watchDistance);
                        break;
                    }
                }
            } else {
                dateList.add(date);
                dailyStepStats.getParts().add(partBean);
            }

            //累计数据
            int watchStep = dailyStepStats.getTotalStep() + partBean.getWatchStep();
            float watchCalorie = dailyStepStats.getTotalCalorie() + partBean.getWatchCalorie();
            float watchDistance = dailyStepStats.getTotalDistance() + partBean.getWatchDistance();

            dailyStepStats.setTotalStep(watchStep);
            dailyStepStats.setTotalCalorie(watchCalorie);
            dailyStepStats.setTotalDistance(watchDistance);
        }

        // 循环找出最大值
        for (StepPartBean partBean : dailyStepStats.getParts()) {
            // The strict comparison means the first largest slot wins a tie, and that is the
            // newest day because of the descending order. The comparison starts from the value
            // DailyStepStats begins with.
            if (dailyStepStats.getMaxStep() < partBean.getWatchStep()) {
                dailyStepStats.setMaxStep(partBean.getWatchStep());
                dailyStepStats.setMaxDistance(partBean.getWatchDistance());
                dailyStepStats.setMaxCalorie(partBean.getWatchCalorie());
            }
        }
        return dailyStepStats;
    }

    // 根据指定的时间段 获取(某天每个固定时间分段的步数数据总和)<今天的数据会用全部数据补偿>
    public static DailyStepStats getDayStepPartOfSlotWithCompensation(String address, String beginDate, String endDate) {
        List<StepPartBean> stepPartBeans;
        long dayBegin = DateUtils.parseDateTime(beginDate + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(endDate + " 23:59:59");
        // The first pass folds the parts by day exactly as getDayStepPartOfSlot does.
        stepPartBeans = LitePal.where("address = ? and watchDate between ? and ?",
                        address, dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .find(StepPartBean.class);

        //日期集合
        List<String> dateList = new ArrayList<>();

        DailyStepStats dailyStepStats = new DailyStepStats();
        for (int i = 0; i < stepPartBeans.size(); i++) {
            StepPartBean partBean = stepPartBeans.get(i);
            String date = DateUtils.formatDate(partBean.getWatchDate());

            //按天过滤数据 保存数据
            if (dateList.contains(date)) {
                for (StepPartBean stepPart : dailyStepStats.getParts()) {
                    if (DateUtils.formatDate(stepPart.getWatchDate()).equals(date)) {
                        int watchStep = stepPart.getWatchStep() + partBean.getWatchStep();
                        float watchCalorie = stepPart.getWatchCalorie() + partBean.getWatchCalorie();
                        float watchDistance = stepPart.getWatchDistance() + partBean.getWatchDistance();

                        stepPart.setWatchStep(watchStep);
                        stepPart.setWatchCalorie(watchCalorie);
                        stepPart.setWatchDistance(watchDistance);
                        break;
                    }
                }
            } else {
                dateList.add(date);
                dailyStepStats.getParts().add(partBean);
            }

            //累计数据
            int watchStep = dailyStepStats.getTotalStep() + partBean.getWatchStep();
            float watchCalorie = dailyStepStats.getTotalCalorie() + partBean.getWatchCalorie();
            float watchDistance = dailyStepStats.getTotalDistance() + partBean.getWatchDistance();

            dailyStepStats.setTotalStep(watchStep);
            dailyStepStats.setTotalCalorie(watchCalorie);
            dailyStepStats.setTotalDistance(watchDistance);
        }

        String today = DateUtils.getToday();
        int dayEndInt = DateUtils.toDateNumber(endDate);
        int todayInt = DateUtils.toDateNumber(today);
        // Compensation applies only when the range reaches today, compared as date numbers.
        if (dayEndInt >= todayInt) {
            // 只有时间分段的得把当天的数据用全部补全
            long current = DateUtils.getCurrentMillis();

            // The latest total record for today. Compensation happens only when it exists and has
            // more than 0 steps.
            StepBean stepBean = getDayStepFirst(address, today);
            if (stepBean != null)
                if (stepBean.getWatchStep() > 0) {
                    // 添加一条当前时间的空分段记录
                    StepPartBean stepPartBean = new StepPartBean();
                    stepPartBean.setAddress(address);
                    stepPartBean.setWatchStep(0);
                    stepPartBean.setWatchCalorie(0f);
                    stepPartBean.setWatchDistance(0f);
                    stepPartBean.setWatchDate(current);
                    // The parts are queried again because the beans in the first list had same-day
                    // values added into them. A fresh query gives the raw, unfolded parts for
                    // allParts.
                    stepPartBeans = LitePal.where("address = ? and watchDate between ? and ?",
                                    address, dayBegin + "", dayEnd + "")
                            .order("watchDate desc")
                            .find(StepPartBean.class);
                    // The placeholder part has zero values at the current time. It goes only into
                    // allParts, so it affects neither the totals nor the folded parts.
                    stepPartBeans.add(stepPartBean);
                    dailyStepStats.setAllParts((ArrayList<StepPartBean>) stepPartBeans);

                    // 添加当前设备的总数据
                    dailyStepStats.setDayStep(stepBean);
                }
        }

        // 循环找出最大值
        for (StepPartBean partBean : dailyStepStats.getParts()) {
            if (dailyStepStats.getMaxStep() < partBean.getWatchStep()) {
                dailyStepStats.setMaxStep(partBean.getWatchStep());
                dailyStepStats.setMaxDistance(partBean.getWatchDistance());
                dailyStepStats.setMaxCalorie(partBean.getWatchCalorie());
            }
        }
        return dailyStepStats;
    }

    // 获取(某天每个小时的步数数据总和)
    public static DailyStepStats getHourStepPartOfDay(String address, String date) {
        List<StepPartBean> stepPartBeans;
        long dayBegin = DateUtils.parseDateTime(date + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(date + " 23:59:59");
        stepPartBeans = LitePal.where("address = ? and watchDate between ? and ?",
                        address, dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .find(StepPartBean.class);

        //小时集合
        List<String> dateList = new ArrayList<>();

        DailyStepStats dailyStepStats = new DailyStepStats();
        for (int i = 0; i < stepPartBeans.size(); i++) {
            StepPartBean partBean = stepPartBeans.get(i);
            // Parts are keyed by the value of formatHour, so parts with the same key are folded
            // into the first one seen.
            String hour = DateUtils.formatHour(partBean.getWatchDate());

            //按小时过滤数据 保存数据
            if (dateList.contains(hour)) {
                for (StepPartBean stepPart : dailyStepStats.getParts()) {
                    if (DateUtils.formatHour(stepPart.getWatchDate()).equals(hour)) {
                        int watchStep = stepPart.getWatchStep() + partBean.getWatchStep();
                        float watchCalorie = stepPart.getWatchCalorie() + partBean.getWatchCalorie();
                        float watchDistance = stepPart.getWatchDistance() + partBean.getWatchDistance();

                        stepPart.setWatchStep(watchStep);
                        stepPart.setWatchCalorie(watchCalorie);
                        stepPart.setWatchDistance(watchDistance);
                        break;
                    }
                }
            } else {
                dateList.add(hour);
                dailyStepStats.getParts().add(partBean);
            }

            //累计数据
            int watchStep = dailyStepStats.getTotalStep() + partBean.getWatchStep();
            float watchCalorie = dailyStepStats.getTotalCalorie() + partBean.getWatchCalorie();
            float watchDistance = dailyStepStats.getTotalDistance() + partBean.getWatchDistance();

            dailyStepStats.setTotalStep(watchStep);
            dailyStepStats.setTotalCalorie(watchCalorie);
            dailyStepStats.setTotalDistance(watchDistance);
        }

        // 循环找出最大值
        for (StepPartBean partBean : dailyStepStats.getParts()) {
            // Only maxStep is set here; max distance and max calorie keep their starting values,
            // unlike the day aggregators.
            if (dailyStepStats.getMaxStep() < partBean.getWatchStep()) {
                dailyStepStats.setMaxStep(partBean.getWatchStep());
            }
        }
        return dailyStepStats;
    }

    // 获取步数最多的记录
    public static StepBean getStepMax(String address) {
        // The single total record with the most steps for the device, across all dates. The result
        // is null when the device has no records.
        return LitePal.where("address = ?", address)
                .order("watchStep desc")
                .findFirst(StepBean.class);
    }

    // 获取未同步数据
    public static List<StepBean> getStepNotMergeData(int limit) {
        // Unsynced day totals (isMerge 0), newest first, at most limit rows. A null result becomes
        // an empty list.
        List<StepBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc")
                .limit(limit)
                .find(StepBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    // 获取指定时间的时间分段步数记录
    public static StepPartBean getStepPartFirst(String address, long watchDate) {
        // Exact timestamp match for one part record. A miss gives null.
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(watchDate))
                .order("watchDate desc")
                .findFirst(StepPartBean.class);
    }

    // 获取未同步数据
    public static List<StepPartBean> getStepPartNotMergeData(int limit) {
        // Unsynced part records, using the same rules as getStepNotMergeData.
        List<StepPartBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc")
                .limit(limit)
                .find(StepPartBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    // 获取截至某天的(步数 里程 消耗)统计数据总和
    public static StepPartBean getStepStatistics(String address, String beginDate) {
        // Only parts strictly before 00:00:00 of beginDate are summed, so beginDate itself is
        // excluded.
        long dayBegin = DateUtils.parseDateTime(beginDate + " 00:00:00");

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select ");
        stringBuilder.append("sum(watchStep) as watchStep,");
        stringBuilder.append("sum(watchDistance) as watchDistance,");
        stringBuilder.append("sum(watchCalorie) as watchCalorie");
        stringBuilder.append(" from ");
        stringBuilder.append("StepPartBean");
        stringBuilder.append(" where ");
        stringBuilder.append("address = ?");
        stringBuilder.append(" and ");
        // The timestamp is appended to the SQL as a number, while address is bound as the single
        // query argument.
        stringBuilder.append("watchDate < ").append(dayBegin);
        Cursor cursor = LitePal.findBySQL(stringBuilder.toString(), address);

        int columnIndex;
        StepPartBean partBean = new StepPartBean();
        // With no cursor or no row, an empty StepPartBean is returned. Each sum is copied only if
        // its alias column is present, since getColumnIndex returns -1 for a missing column.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                columnIndex = cursor.getColumnIndex("watchStep");
                if (columnIndex != -1) {
                    int watchStep = cursor.getInt(columnIndex);
                    partBean.setWatchStep(watchStep);
                }

                columnIndex = cursor.getColumnIndex("watchDistance");
                if (columnIndex != -1) {
                    float watchDistance = cursor.getFloat(columnIndex);
                    partBean.setWatchDistance(watchDistance);
                }

                columnIndex = cursor.getColumnIndex("watchCalorie");
                if (columnIndex != -1) {
                    float watchCalorie = cursor.getFloat(columnIndex);
                    partBean.setWatchCalorie(watchCalorie);
                }
            }
            // The cursor is closed once the row has been read.
            cursor.close();
        }
        return partBean;
    }

}
