package com.rd.rdmap.sport.event;

import app.sport2.WorkoutState;

/**
 * Posted on EventBus by the workout screen whenever the user starts, pauses, locks or stops; the
 * tracking engine follows it.
 */
public class SportStatusEvent {
    private WorkoutState sportStatusEnum;
    private WorkoutState befSportStatusEnum;

    public WorkoutState getSportStatusEnum() {
        return sportStatusEnum;
    }

    public void setSportStatusEnum(WorkoutState sportStatusEnum) {
        this.sportStatusEnum = sportStatusEnum;
    }

    public WorkoutState getBefSportStatusEnum() {
        return befSportStatusEnum;
    }

    public void setBefSportStatusEnum(WorkoutState befSportStatusEnum) {
        this.befSportStatusEnum = befSportStatusEnum;
    }
}
