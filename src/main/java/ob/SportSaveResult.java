package ob;

/**
 * The outcome of a workout save: the record's id, and whether the screen waits for it.
 */
public class SportSaveResult {
    private boolean screenMode;
    private int savedId = -1;

    public boolean isScreenMode() {
        return screenMode;
    }

    public void setScreenMode(boolean screenMode) {
        this.screenMode = screenMode;
    }

    public int getSavedId() {
        return savedId;
    }

    public void setSavedId(int savedId) {
        this.savedId = savedId;
    }
}
