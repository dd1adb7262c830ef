/*
 * Reads a device's sleep records for one night and turns them into a StepSummary of timed
 * segments. getSleepOfDay fetches rows from 21:00 of the previous day to 09:00 of the given day,
 * checks for any row between 09:00 and 21:00, and hands both results to analyzeSleepData. That
 * method collapses repeated modes, sorts by watchDate, and pairs each change with the next one to
 * get a span in minutes, which it adds to per-mode totals and segments. Other methods delete a
 * night's rows, match one exact timestamp or fetch rows with isMerge 0.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.SleepBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

import app.steps.StepSegment;
import app.steps.StepSummary;

public class WatchSleepDB {

    public static StepSummary getSleepOfDay(String address, String day) {

        // This row is only tested for existence; it becomes the isHaveSleepData flag that decides
        // how the last open segment is closed.
        SleepBean sleepBean = LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTime(day + " 09:00:00") + "",
                DateUtils.parseDateTime(day + " 21:00:00") + "")
                .order("watchDate asc").findFirst(SleepBean.class);

        long startTime = DateUtils.parseDateTime(DateUtils.addDays(day, 0, -1) + " 21:00:00");
        long endTime = DateUtils.parseDateTime(day + " 09:00:00");

        List<SleepBean> sleepBeans = LitePal.where("address = ? and watchDate between ? and ?", address,
                startTime + " ", endTime + "").order("watchDate asc").find(SleepBean.class);
        return analyzeSleepData(sleepBeans, sleepBean != null);
    }

    private static Comparator<SleepBean> sleepBeanComparator = (o1, o2) ->
            compareByWatchDate(o1, o2);

    private static int compareByWatchDate(SleepBean o1, SleepBean o2) {

        // Returns the sign of the long difference instead of casting it to int, which could
        // overflow for timestamps far apart.
        long l = o1.getWatchDate() - o2.getWatchDate();
        if (l > 0) {
            return 1;
        } else if (l == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    private static SleepBean copyBean(SleepBean sleepBean) {
        // Only address, mode and watchDate are copied, so the loop below never changes the beans
        // in the caller's list.
        SleepBean newBean = new SleepBean();
        newBean.setAddress(sleepBean.getAddress());
        newBean.setWatchSleepMode(sleepBean.getWatchSleepMode());
        newBean.setWatchDate(sleepBean.getWatchDate());
        return newBean;
    }

    public static StepSummary analyzeSleepData(List<SleepBean> sleepBeanList, boolean isHaveSleepData) {
        StepSummary sleepData = new StepSummary();
        // An empty input yields an untouched new StepSummary.
        if (sleepBeanList.isEmpty()) {
            return sleepData;
        }
        // keep only the records where the sleep mode changes
        List<SleepBean> sleepBeans = new ArrayList();
        for (int i = 0; i < sleepBeanList.size(); i++) {
            SleepBean sleepBean = sleepBeanList.get(i);
            if (sleepBeans.isEmpty()) {
                sleepBeans.add(sleepBean);
            } else {
                int size = sleepBeans.size() - 1;
                if (size >= 0) {
                    SleepBean lastKept = sleepBeans.get(size);
                    // Collapsing runs in input order, before the sort, so modes 1,1,2,2,0 keep
                    // only the first 1, the first 2 and the 0; getSleepOfDay passes rows already
                    // ascending.
                    if (lastKept.getWatchSleepMode() != sleepBean.getWatchSleepMode()) {
                        sleepBeans.add(sleepBean);
                    }
                }
            }
        }
        Collections.sort(sleepBeans, sleepBeanComparator);
        int defaultMode = 0;
        for (int i = 0; i < sleepBeans.size(); i++) {

            SleepBean sleepBean = null;
            SleepBean nextBean = null;

            if (i + 1 < sleepBeans.size()) {
                sleepBean = copyBean(sleepBeans.get(i));
                nextBean = copyBean(sleepBeans.get(i + 1));
            } else {
                sleepBean = copyBean(sleepBeans.get(i));
                // The last kept record has no successor, so a closing point is made up; by default
                // it equals the record's own time, which gives a zero-length span that adds
                // nothing to the totals.
                long endWatchDate = sleepBean.getWatchDate();
                int sleepMode = defaultMode;
                if (i == sleepBeans.size() - 1) {
                    if (sleepBean.getWatchSleepMode() == 0) {
                        endWatchDate = sleepBean.getWatchDate();
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        // Uses the phone clock's current hour, so hours 10 to 20 qualify. Example:
                        // a last record in mode 1 at 07:40, with the flag true and the time now
                        // 14:00, gets an end of 09:00 on that date, and 80 minutes are added to
                        // runSteps. A last record at or after 09:00 gives a span of zero or less
                        // and no segment.
                        if (hour > 9 && hour < 21 && isHaveSleepData) {
                            sleepMode = sleepBean.getWatchSleepMode();
                            String dateStr = DateUtils.formatDate(sleepBean.getWatchDate());
                            endWatchDate = DateUtils.parseDateTime(dateStr + " 09:00:00");
                        } else {
                            endWatchDate = sleepBean.getWatchDate();
                        }
                    }
                }
                nextBean = new SleepBean();
                nextBean.setAddress(sleepBean.getAddress());
                nextBean.setWatchSleepMode(sleepMode);
                nextBean.setWatchDate(endWatchDate);

                sleepData.setEndTime(endWatchDate);
            }

            // Because records are ascending, the start time ends up as the first record whose mode
            // is not 0.
            if (sleepBean.getWatchSleepMode() != defaultMode && (sleepData.getStartTime() == 0 || sleepData.getStartTime() > sleepBean.getWatchDate())) {
                sleepData.setStartTime(sleepBean.getWatchDate());
            }

            // Whole minutes, truncated: a 90-second gap gives 1, and any gap under 60 seconds
            // gives 0 and is dropped.
            int stepTime = (int) ((nextBean.getWatchDate() - sleepBean.getWatchDate()) / (1 * 60 * 1000));
            if (stepTime > 0) {
                // Mode 2 adds to walkSteps and mode 1 to runSteps; any other non-zero mode adds to
                // no total but still gets a segment.
                int stepType = sleepBean.getWatchSleepMode();
                if (stepType == 2) {
                    sleepData.setWalkSteps(sleepData.getWalkSteps() + stepTime);
                } else if (stepType == 1) {
                    sleepData.setRunSteps(sleepData.getRunSteps() + stepTime);
                } else if (stepType == defaultMode) {
                    // At i == 0, or at i of two less than the merged list's size or higher, a mode
                    // 0 segment is skipped entirely: no lastStep increment and no segment.
                    if (i == 0 || i >= sleepBeans.size() - 2) {
                        continue;
                    }
                    sleepData.setLastStep(sleepData.getLastStep() + 1);
                }

                StepSegment twStepBean = new StepSegment();
                // The segment stores the mode as its step count and the minute span as its
                // timestamp.
                twStepBean.setStepCount(stepType);
                twStepBean.setTimestamp(stepTime);

                int hour = DateUtils.getHour(sleepBean.getWatchDate());
                int minute = DateUtils.getMinute(sleepBean.getWatchDate());

                // minutes elapsed since 21:00 of the previous evening
                if (hour >= 21) {
                    // Example: 23:15 gives 1395 - 1260 = 135.
                    twStepBean.setDuration((hour * 60 + minute) - 21 * 60);
                } else {
                    // Example: 02:30 gives 150 + 180 = 330.
                    twStepBean.setDuration((hour * 60 + minute) + 3 * 60);
                }
                sleepData.getSegments().add(twStepBean);
            }
        }
        return sleepData;
    }

    public static void deleteDateOfDay(String address, String day) {
        // Deletes a full 24 hours, from 21:00 of the previous day to 21:00 of this day, which is
        // wider than the window getSleepOfDay reads.
        String startTime = DateUtils.parseDateTime(DateUtils.addDays(day, 0, -1) + " 21:00:00") + "";
        startTime += " ";
        String endTime = DateUtils.parseDateTime(day + " 21:00:00") + "";
        LitePal.deleteAll(SleepBean.class, "address = ? and watchDate between ? and ?",
                address, startTime, endTime);
    }


    public static SleepBean getFirstSleepOfTime(String address, long time) {
        SleepBean sportBean = LitePal.where("address = ? and watchDate = ?", address, String.valueOf(time))
                .order("watchDate desc")
                .findFirst(SleepBean.class);
        return sportBean;
    }

    public static List<SleepBean> getSleepNotMergeData(int maxCount) {
        // Up to maxCount rows with isMerge 0, newest first; a null result becomes an empty list.
        List<SleepBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(maxCount).find(SleepBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
