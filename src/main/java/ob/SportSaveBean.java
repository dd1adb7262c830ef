/*
 * Holds the inputs of one workout save as plain fields set and read through setters and getters.
 * Nothing here checks them, and setSignPoints keeps the caller's list reference rather than a
 * copy.
 */
package ob;

import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.event.SportDataEvent;

import java.util.List;

/**
 * What one workout save needs: kind, start time, seconds, figures, route, and whether the screen
 * waits for the result.
 */
public class SportSaveBean {
    private int sportType;
    private long date;
    private int model;
    private SportDataEvent event;
    /**
     * The route as map points. A later change to the passed list shows through this bean.
     */
    private List<LatLng> signPoints;
    /**
     * SportSaveResult carries the same flag back with the saved id.
     */
    private boolean screenMode;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public SportDataEvent getEvent() {
        return event;
    }

    public void setEvent(SportDataEvent event) {
        this.event = event;
    }

    public List<LatLng> getSignPoints() {
        return signPoints;
    }

    public void setSignPoints(List<LatLng> signPoints) {
        this.signPoints = signPoints;
    }

    public boolean isScreenMode() {
        return screenMode;
    }

    public void setScreenMode(boolean screenMode) {
        this.screenMode = screenMode;
    }
}
