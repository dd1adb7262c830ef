package ec;

import com.rd.rdlitepal.bean.table.SportBean;

import mvp.BaseModel;

/**
 * A sport page of the home tab, showing the best workout of its kind.
 */
public interface SportBestView extends BaseModel {
    void showSportData(SportBean sportBean);
}
