/*
 * Holds the user figures the watch takes: step goal, sex, height and weight as ints, all supplied
 * by the only constructor.
 */
package com.rd.rdmtk.bean.send;

/**
 * User figures as the MediaTek-family watch takes them.
 */
public class MtkUserBean {
    private int stepGoal;
    /**
     * An int code whose values this class does not define.
     */
    private int sex;
    /**
     * Height and weight are whole numbers, so any fraction must be dropped before construction.
     */
    private int height;
    private int weight;

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public MtkUserBean(int stepGoal, int sex, int height, int weight) {
        this.stepGoal = stepGoal;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
    }
}
