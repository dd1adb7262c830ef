package app.model;

import com.rd.rdbluetooth.utils.UnitSystem;

/**
 * The day whose temperatures are loaded and the unit they are to be shown in.
 */
public class TempRequest {

    private String date;
    private UnitSystem unit;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public UnitSystem getUnit() {
        return unit;
    }

    public void setUnit(UnitSystem unit) {
        this.unit = unit;
    }
}
