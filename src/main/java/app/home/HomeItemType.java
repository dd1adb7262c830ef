package app.home;

/**
 * Cards of the home list. The id is the RecyclerView view type and indexes values(), so it is the
 * ordinal.
 */
public enum HomeItemType {
    Sleep, HeartRate, BP, BO, TEMP, BREATHE, ECG, FEMALEHEALTH, Sport;

    public int getId() {
        return ordinal();
    }
}
