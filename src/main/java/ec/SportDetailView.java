package ec;

import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.SportBean;

import java.util.List;

import mvp.BaseModel;

/**
 * The workout detail screen: the record, its route, and the push of the route picture.
 */
public interface SportDetailView extends BaseModel {
    void onRefreshSportData(SportBean sportBean);

    void drawPolylines(List<PolylineOptions> polylines);

    void onSyncProgress(int total, int current);

    void onSyncSuccess();

    void onSyncFail();

    void release();
}
