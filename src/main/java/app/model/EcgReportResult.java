package app.model;

import com.rd.rdlitepal.bean.table.EcgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An ECG record for the report and its samples split into the report's rows (none when the
 * record is missing or empty).
 */
public class EcgReportResult {

    private EcgBean ecgBean;
    private List<int[]> waves = new ArrayList<>();

    public EcgBean getEcgBean() {
        return ecgBean;
    }

    public void setEcgBean(EcgBean ecgBean) {
        this.ecgBean = ecgBean;
    }

    public List<int[]> getWaveList() {
        return waves;
    }

    public void setWaves(List<int[]> waves) {
        this.waves = waves;
    }
}
