/*
 * Stores a single location as JSON under one shared-preferences key, reached through a lazily
 * built singleton; each save replaces the previous entry.
 */
package location;

import com.rd.rdmap.location.RDMapLocation;

import json.JsonHelper;
import app.storage.SharedPrefs;

/**
 * 定位结果缓存，以 JSON 形式存入 SharedPrefs
 */
public class LocationCache {
    /**
     * Volatile, so the double-checked lazy creation below publishes a fully built instance to
     * other threads.
     */
    public static volatile LocationCache instance;

    public final JsonHelper json = new JsonHelper();

    public static LocationCache getInstance() {
        if (instance == null) {
            synchronized (LocationCache.class) {
                if (instance == null) {
                    instance = new LocationCache();
                }
            }
        }
        return instance;
    }

    public RDMapLocation loadLocation() {
        String data = getPrefs().getString("DATA_MapLocation", "");
        RDMapLocation info = json.fromJson(data, RDMapLocation.class);
        // Never returns null: when parsing yields null, a blank RDMapLocation comes back.
        return info == null ? new RDMapLocation() : info;
    }

    public final SharedPrefs getPrefs() {
        return SharedPrefs.getInstance();
    }

    public void saveLocation(RDMapLocation location) {
        getPrefs().putString("DATA_MapLocation", json.toJson(location));
    }
}
