/*
 * Receives the route as polylines with its latest point, and is told when to release the map.
 */
package ec;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

import mvp.BaseModel;

/**
 * The live route map.
 */
public interface GdMapView extends BaseModel {
    void onTrackLoaded(List<PolylineOptions> polylines, LatLng lastPoint);

    void destroyMap();
}
