package app.model;

import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.TempBean;

import java.util.List;

/**
 * A day's temperature readings with the unit they were loaded for.
 */
public class TempResult {

    private List<TempBean> temps;
    private UnitSystem unit;

    public List<TempBean> getTemps() {
        return temps;
    }

    public void setTemps(List<TempBean> temps) {
        this.temps = temps;
    }

    public UnitSystem getUnit() {
        return unit;
    }

    public void setUnit(UnitSystem unit) {
        this.unit = unit;
    }
}
