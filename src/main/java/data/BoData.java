package data;

import com.rd.rdlitepal.bean.table.BOBean;

/**
 * Blood oxygen of the home card: the latest reading of the day and the day's highest and lowest
 * (0 when the day has none). The card shows the highest in its "max" field, read as getAvgBo.
 */
public class BoData {

    private BOBean bo;
    private int maxBo;
    private int minBo;

    public BOBean getBo() {
        return bo;
    }

    public void setFirst(BOBean bo) {
        this.bo = bo;
    }

    public int getAvgBo() {
        return maxBo;
    }

    public void setMax(int maxBo) {
        this.maxBo = maxBo;
    }

    public int getMinBo() {
        return minBo;
    }

    public void setMin(int minBo) {
        this.minBo = minBo;
    }
}
