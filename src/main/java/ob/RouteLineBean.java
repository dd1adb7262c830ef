/*
 * Carries one step of route drawing: the whole route, the points just received, the last point and
 * the polylines made from them. All fields start null until set.
 */
package ob;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * The route so far, the points just received, and the lines drawn from them.
 */
public class RouteLineBean {
    private List<LatLng> allPoints;
    /**
     * Kept separately from allPoints, so that only the newest stretch needs drawing.
     */
    private List<LatLng> newPoints;
    private LatLng lastPoint;
    /**
     * Line options ready to add to the map; this object itself draws nothing.
     */
    private List<PolylineOptions> polylines;

    public List<LatLng> getAllPoints() {
        return allPoints;
    }

    public void setAllPoints(List<LatLng> allPoints) {
        this.allPoints = allPoints;
    }

    public List<LatLng> getNewPoints() {
        return newPoints;
    }

    public void setNewPoints(List<LatLng> newPoints) {
        this.newPoints = newPoints;
    }

    public LatLng getLastPoint() {
        return lastPoint;
    }

    public void setLastPoint(LatLng lastPoint) {
        this.lastPoint = lastPoint;
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public void setPolylines(List<PolylineOptions> polylines) {
        this.polylines = polylines;
    }
}
