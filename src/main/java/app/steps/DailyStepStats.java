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
    public int maxSteps = 0;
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

    public void addRecord(StepBean r) {
        if (null == r) return;
        if (r.getWatchStep() <= 0)
            return;
        if (parts.isEmpty()) {
            StepPartBean one = new StepPartBean();
            totalSteps = r.getWatchStep();
            totalCalories = r.getWatchCalorie();
            totalDistance = r.getWatchDistance();

            one.setAddress(r.getAddress());
            one.setWatchStep(totalSteps);
            one.setWatchCalorie(totalCalories);
            one.setWatchDistance(totalDistance);
            one.setWatchDate(r.getWatchDate());
            parts.add(one);
        } else {
            boolean contains = false;
            for (int i = 0; i < parts.size(); i++) {
                if (DateUtils.formatDate(parts.get(i).getWatchDate()).equals(DateUtils.formatDate(r.getWatchDate()))) {
                    contains = true;
                    StepPartBean r2 = parts.get(i);
                    int stepChanged = r.getWatchStep() - r2.getWatchStep();
                    if (stepChanged > 0) {
                        r2.setWatchStep(r.getWatchStep());
                        totalSteps += stepChanged;
                        float exCa = r.getWatchCalorie() - r2.getWatchCalorie();
                        if (exCa > 0) {
                            r2.setWatchCalorie(r.getWatchCalorie());
                            totalCalories += exCa;
                        }

                        float distance = r.getWatchDistance() - r2.getWatchDistance();
                        if (distance > 0) {
                            r2.setWatchDistance(r.getWatchDistance());
                            totalDistance += distance;
                        }
                    }

                    break;
                }
            }

            if (!contains) {
                // a day with no part yet: its record adds to the totals of the other days
                StepPartBean one = new StepPartBean();
                totalSteps += r.getWatchStep();
                totalCalories += r.getWatchCalorie();
                totalDistance += r.getWatchDistance();

                one.setAddress(r.getAddress());
                one.setWatchStep(r.getWatchStep());
                one.setWatchCalorie(r.getWatchCalorie());
                one.setWatchDistance(r.getWatchDistance());
                one.setWatchDate(r.getWatchDate());
                parts.add(one);
            }
        }
    }

    public void addDailyRecord(StepBean r) {
        if (null == r) return;
        if (r.getWatchStep() <= 0)
            return;
        if (parts.isEmpty()) {
            StepPartBean one = new StepPartBean();
            totalSteps = r.getWatchStep();
            totalCalories = r.getWatchCalorie();
            totalDistance = r.getWatchDistance();
            maxSteps = r.getWatchStep();

            one.setAddress(r.getAddress());
            one.setWatchStep(totalSteps);
            one.setWatchCalorie(totalCalories);
            one.setWatchDistance(totalDistance);
            one.setWatchDate(r.getWatchDate());
            parts.add(one);
        } else {
            StepPartBean r2 = null;
            int date = StringUtils.parseInt(DateUtils.formatDate(r.getWatchDate()));
            for (StepPartBean spb : parts) {
                if (date == StringUtils.parseInt(DateUtils.formatDate(spb.getWatchDate()))) {
                    r2 = spb;
                }
            }

            boolean isFirst = r2 == null;
            if (isFirst) {
                r2 = new StepPartBean();
                r2.setWatchDate(r.getWatchDate());
                r2.setAddress(r.getAddress());
                r2.setWatchStep(0);
                r2.setWatchDistance(0.0F);
                r2.setWatchCalorie(0.0F);
            }
            int stepChanged = r.getWatchStep() - totalSteps;
            if (stepChanged > 0) {
                r2.setWatchStep(r2.getWatchStep() + stepChanged);
                totalSteps = r.getWatchStep();

                float exCa = r.getWatchCalorie() - totalCalories;
                if (exCa > 0) {
                    r2.setWatchCalorie(r2.getWatchCalorie() + exCa);
                    totalCalories = r.getWatchCalorie();
                }

                float distance = r.getWatchDistance() - totalDistance;
                if (distance > 0) {
                    r2.setWatchDistance(r2.getWatchDistance() + distance);
                    totalDistance = r.getWatchDistance();
                }

                if (isFirst) {
                    parts.add(0, r2);
                }
                if (r2.getWatchStep() > maxSteps) {
                    maxSteps = r2.getWatchStep();
                }
            }
        }
    }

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
