/*
 * A plain holder of fifteen yes-or-no features a MediaTek-family watch reports about itself, each
 * with its own getter and setter and no logic between them. It has no constructor beyond the
 * default, so whoever reads the watch's answer fills it flag by flag.
 */
package model;

/**
 * Features a MediaTek-family watch reports about itself.
 */
public class MtkPlatformInfo {
    /**
     * Every flag starts false, so a feature whose setter was never called reads as absent. A
     * partly filled object therefore cannot be told apart from a watch that lacks those features.
     */
    private boolean step;
    private boolean sports;
    private boolean sleep;
    private boolean heart;
    private boolean bp;
    private boolean bo;
    private boolean autoHeart;
    private boolean ecg;
    private boolean temp;
    private boolean weather;
    private boolean alarmClock;
    private boolean camera;
    private boolean dial;
    private boolean qrCode;
    private boolean bleBond;

    /**
     * Each getter only returns its own field and each setter only overwrites it. No flag is
     * derived from another, so changing one never changes any other.
     */
    public boolean isStep() {
        return step;
    }

    public void setStep(boolean step) {
        this.step = step;
    }

    public boolean isSports() {
        return sports;
    }

    public void setSports(boolean sports) {
        this.sports = sports;
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public boolean isHeart() {
        return heart;
    }

    public void setHeart(boolean heart) {
        this.heart = heart;
    }

    public boolean isBp() {
        return bp;
    }

    public void setBp(boolean bp) {
        this.bp = bp;
    }

    public boolean isBo() {
        return bo;
    }

    public void setBo(boolean bo) {
        this.bo = bo;
    }

    public boolean isAutoHeart() {
        return autoHeart;
    }

    public void setAutoHeart(boolean autoHeart) {
        this.autoHeart = autoHeart;
    }

    public boolean isEcg() {
        return ecg;
    }

    public void setEcg(boolean ecg) {
        this.ecg = ecg;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isWeather() {
        return weather;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }

    public boolean isAlarmClock() {
        return alarmClock;
    }

    public void setAlarmClock(boolean alarmClock) {
        this.alarmClock = alarmClock;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean isDial() {
        return dial;
    }

    public void setDial(boolean dial) {
        this.dial = dial;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public void setQrCode(boolean qrCode) {
        this.qrCode = qrCode;
    }

    public boolean isBleBond() {
        return bleBond;
    }

    /**
     * The object keeps no lock or copy. A caller that shares one instance sees every later setter
     * call at once.
     */
    public void setBleBond(boolean bleBond) {
        this.bleBond = bleBond;
    }
}
