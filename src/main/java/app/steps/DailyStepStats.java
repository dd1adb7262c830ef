/*
 * Keeps per-day step parts together with running totals and maxima for a range of days. Two
 * feeding methods treat a StepBean differently. addRecord reads each record as that day's latest
 * cumulative reading. addDailyRecord reads each record as a cumulative total across all days and
 * books only the growth over totalSteps to the record's day. Parts, totals and maxima are public,
 * mutable fields shared by both methods and by the setters. A setter can therefore change the
 * baseline an add method measures against.
 */
package app.steps;

import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;

import app.utils.DateUtils;
import app.utils.StringUtils;

import java.util.ArrayList;

public class DailyStepStats {

    public ArrayList<StepPartBean> parts = new ArrayList<>();
    public int totalSteps = 0;
    public float totalCalories = 0f;
    public float totalDistance = 0f;
    /**
     * Only addDailyRecord and setMaxStep update this value; addRecord never touches it.
     */
    public int maxSteps = 0;
    /**
     * maxDistance and maxCalorie change only through their setters. Nothing in this class computes
     * them.
     */
    public float maxDistance = 0f;
    public float maxCalorie = 0f;
    // every part of the range plus today's empty current-time part (WatchStepDB compensation)
    public ArrayList<StepPartBean> allParts = new ArrayList<>();
    public StepBean dayStep;

    public ArrayList<StepPartBean> getParts() {
        return parts;
    }

    public int getMaxStep() {
        return maxSteps;
    }


    public float getTotalCalorie() {
        return totalCalories;
    }

    public void onCaloriesChanged(float value) {
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void onDistanceChanged(float value) {
    }

    public int getTotalStep() {
        return totalSteps;
    }

    /**
     * A null record or one with zero or fewer steps is ignored. When the list is empty, the totals
     * are overwritten by this record's values, not added to.
     */
    public void addRecord(StepBean stepBean) {
        if (null == stepBean) return;
        if (stepBean.getWatchStep() <= 0)
            return;
        if (parts.isEmpty()) {
            StepPartBean one = new StepPartBean();
            totalSteps = stepBean.getWatchStep();
            totalCalories = stepBean.getWatchCalorie();
            totalDistance = stepBean.getWatchDistance();

            one.setAddress(stepBean.getAddress());
            one.setWatchStep(totalSteps);
            one.setWatchCalorie(totalCalories);
            one.setWatchDistance(totalDistance);
            one.setWatchDate(stepBean.getWatchDate());
            parts.add(one);
        } else {
            boolean contains = false;
            for (int i = 0; i < parts.size(); i++) {
                // Days are matched by comparing DateUtils.formatDate strings, so only the first
                // part with the same formatted date is updated.
                if (DateUtils.formatDate(parts.get(i).getWatchDate()).equals(DateUtils.formatDate(stepBean.getWatchDate()))) {
                    contains = true;
                    StepPartBean dayPart = parts.get(i);
                    // A same-day reading counts only if it has more steps. Example: a day at 1000
                    // steps gets a reading of 1500, so the part becomes 1500 and totalSteps grows
                    // by 500. A later reading of 800 changes nothing. Calories and distance are
                    // taken only along with a step increase, and only when they grow as well.
                    int stepChanged = stepBean.getWatchStep() - dayPart.getWatchStep();
                    if (stepChanged > 0) {
                        dayPart.setWatchStep(stepBean.getWatchStep());
                        totalSteps += stepChanged;
                        float exCa = stepBean.getWatchCalorie() - dayPart.getWatchCalorie();
                        if (exCa > 0) {
                            dayPart.setWatchCalorie(stepBean.getWatchCalorie());
                            totalCalories += exCa;
                        }

                        float distance = stepBean.getWatchDistance() - dayPart.getWatchDistance();
                        if (distance > 0) {
                            dayPart.setWatchDistance(stepBean.getWatchDistance());
                            totalDistance += distance;
                        }
                    }

                    break;
                }
            }

            if (!contains) {
                // a day with no part yet: its record adds to the totals of the other days
                StepPartBean one = new StepPartBean();
                totalSteps += stepBean.getWatchStep();
                totalCalories += stepBean.getWatchCalorie();
                totalDistance += stepBean.getWatchDistance();

                one.setAddress(stepBean.getAddress());
                one.setWatchStep(stepBean.getWatchStep());
                one.setWatchCalorie(stepBean.getWatchCalorie());
                one.setWatchDistance(stepBean.getWatchDistance());
                one.setWatchDate(stepBean.getWatchDate());
                parts.add(one);
            }
        }
    }

    /**
     * Treats each record as a running total. If the list is empty, the totals and maxSteps are set
     * from the record and it becomes the only part.
     */
    public void addDailyRecord(StepBean stepBean) {
        if (null == stepBean) return;
        if (stepBean.getWatchStep() <= 0)
            return;
        if (parts.isEmpty()) {
            StepPartBean one = new StepPartBean();
            totalSteps = stepBean.getWatchStep();
            totalCalories = stepBean.getWatchCalorie();
            totalDistance = stepBean.getWatchDistance();
            maxSteps = stepBean.getWatchStep();

            one.setAddress(stepBean.getAddress());
            one.setWatchStep(totalSteps);
            one.setWatchCalorie(totalCalories);
            one.setWatchDistance(totalDistance);
            one.setWatchDate(stepBean.getWatchDate());
            parts.add(one);
        } else {
            StepPartBean dayPart = null;
            // The date is compared as an integer parsed from the formatted date. The loop keeps
            // the last part that matches, not the first.
            int date = StringUtils.parseInt(DateUtils.formatDate(stepBean.getWatchDate()));
            for (StepPartBean spb : parts) {
                if (date == StringUtils.parseInt(DateUtils.formatDate(spb.getWatchDate()))) {
                    dayPart = spb;
                }
            }

            // A day with no part gets a blank part with zeros. It is added only if the record
            // brings more steps, so a day whose record adds nothing leaves no part behind.
            boolean isFirst = dayPart == null;
            if (isFirst) {
                dayPart = new StepPartBean();
                dayPart.setWatchDate(stepBean.getWatchDate());
                dayPart.setAddress(stepBean.getAddress());
                dayPart.setWatchStep(0);
                dayPart.setWatchDistance(0.0F);
                dayPart.setWatchCalorie(0.0F);
            }
            // The growth is measured against totalSteps across all parts, not against this day.
            // Example: totalSteps 3000 and a reading of 3500 on a new day give a new part with 500
            // steps. The part is inserted at the front and totalSteps becomes 3500. A reading at
            // or below 3000 is ignored.
            int stepChanged = stepBean.getWatchStep() - totalSteps;
            if (stepChanged > 0) {
                dayPart.setWatchStep(dayPart.getWatchStep() + stepChanged);
                totalSteps = stepBean.getWatchStep();

                // Calories and distance are booked the same way against their own totals, each
                // only when it grows.
                float exCa = stepBean.getWatchCalorie() - totalCalories;
                if (exCa > 0) {
                    dayPart.setWatchCalorie(dayPart.getWatchCalorie() + exCa);
                    totalCalories = stepBean.getWatchCalorie();
                }

                float distance = stepBean.getWatchDistance() - totalDistance;
                if (distance > 0) {
                    dayPart.setWatchDistance(dayPart.getWatchDistance() + distance);
                    totalDistance = stepBean.getWatchDistance();
                }

                if (isFirst) {
                    parts.add(0, dayPart);
                }
                if (dayPart.getWatchStep() > maxSteps) {
                    maxSteps = dayPart.getWatchStep();
                }
            }
        }
    }

    /**
     * Stores the given list itself, so later add calls change the caller's list as well.
     */
    public void setParts(ArrayList<StepPartBean> parts) {
        this.parts = parts;
    }

    public void setMaxStep(int maxSteps) {
        this.maxSteps = maxSteps;
    }

    public void setTotalCalorie(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalStep(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMaxCalorie(float maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    public void setAllParts(ArrayList<StepPartBean> allParts) {
        this.allParts = allParts;
    }

    public void setDayStep(StepBean dayStep) {
        this.dayStep = dayStep;
    }
}
