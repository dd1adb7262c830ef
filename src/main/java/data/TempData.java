package data;

import com.rd.rdlitepal.bean.table.TempBean;

/**
 * Body temperature of the home card: the latest reading of the day and the day's highest and
 * lowest in degrees Celsius (0 when the day has none).
 */
public class TempData {

    private TempBean tempBean;
    private float maxTemp;
    private float minTemp;

    public TempBean getTempBean() {
        return tempBean;
    }

    public void setFirst(TempBean tempBean) {
        this.tempBean = tempBean;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMax(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public void setMin(float minTemp) {
        this.minTemp = minTemp;
    }
}
