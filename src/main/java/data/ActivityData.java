package data;

import com.rd.rdlitepal.bean.table.SportBean;

/**
 * The latest workout of the day for each of the five sport types of the home card, in card
 * order: run, walk, cycling, mountaineering, indoor running (null where the day has none).
 */
public class ActivityData {

    private SportBean run;
    private SportBean go;
    private SportBean cycling;
    private SportBean mountaineering;
    private SportBean indoorRunning;

    public void setRun(SportBean run) {
        this.run = run;
    }

    public void setGo(SportBean go) {
        this.go = go;
    }

    public void setCycling(SportBean cycling) {
        this.cycling = cycling;
    }

    public void setMountaineering(SportBean mountaineering) {
        this.mountaineering = mountaineering;
    }

    public void setIndoorRunning(SportBean indoorRunning) {
        this.indoorRunning = indoorRunning;
    }

    public SportBean getFirstSportData() {
        return run;
    }

    public SportBean getSecondSportData() {
        return go;
    }

    public SportBean getThirdSportData() {
        return cycling;
    }

    public SportBean getFourthSportData() {
        return mountaineering;
    }

    public SportBean getFifthSportData() {
        return indoorRunning;
    }
}
