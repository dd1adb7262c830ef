/*
 * Answers a location request with the cached location at once. When that cache is over three hours
 * old, it also starts a one-shot high-accuracy AMap fix, whose result is cached and passed to the
 * same callback. Two timestamps throttle the work: cached answers go out at most once a second,
 * and new fixes start at most once every five seconds. Each delivery to the callback destroys the
 * location client, so the next fix builds a new one.
 */
package location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CoordinateConverter;
import com.rd.rdmap.location.RDMapLocation;

import app.utils.Logger;

import json.JsonHelper;

public class QuickLocator {
    public final Context context;
    public AMapLocationClient locationClient;
    public final LocationCache store;
    public final LocationCallback callback;
    public long lastLocateTime = 0;
    public long lastCallbackTime = 0;

    public QuickLocator(Context context, LocationCallback callback) {
        this.context = context;
        this.store = LocationCache.getInstance();
        this.callback = callback;
    }

    public void requestLocation() {
        RDMapLocation location = store.loadLocation();
        long currentTime = System.currentTimeMillis();
        // A negative difference, as after the clock is set back, also lets the callback through
        // instead of blocking it.
        if ((currentTime - lastCallbackTime < 0) || currentTime - lastCallbackTime > 1000) {
            lastCallbackTime = currentTime;
            // A date of 0 marks an empty cache: nothing is delivered, and because currentTime
            // minus 0 exceeds three hours, a fix is started below.
            if (location.getDate() != 0) {
                if (callback != null) {
                    callback.onLocation(location);
                    stopLocation();
                }
            }
        }
        // 缓存超过 3 小时才重新定位
        if ((currentTime - location.getDate()) > 3 * 60 * 60 * 1000) {
            // The limit 3 * 60 * 60 * 1000 is 10,800,000 ms. A stale cache is still delivered
            // above, so with a four-hour-old entry the caller first gets that old value and then a
            // fresh one when the fix arrives.
            if ((currentTime - lastLocateTime < 0) || (currentTime - lastLocateTime > 5000)) {
                lastLocateTime = currentTime;
                startLocation();
            }
        }
    }

    public void release() {
        stopLocation();
        locationClient = null;
    }

    public final void startLocation() {
        Logger.debug("QuickLocation startLocation:" + (locationClient == null));
        // An existing client is reused with its earlier options; otherwise a new one is set up for
        // a single GPS-first fix with an address and no cached result.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationListener);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setLocationCacheEnable(false);
            locationOption.setGpsFirst(true);
            locationOption.setNeedAddress(true);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
    }

    public final void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            // A destroyed client cannot locate again; the next request builds a new one.
            locationClient = null;
        }
    }

    public final AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Logger.debug("QuickLocation onLocationChanged() Latitude:" + amapLocation.getLatitude() + "  Longitude:" + amapLocation.getLongitude());
            // A latitude and longitude of both 0 count as a failed fix: the stored location is
            // delivered instead, and nothing is saved.
            if (amapLocation.getLatitude() == 0 && amapLocation.getLongitude() == 0) {
                RDMapLocation info = store.loadLocation();
                if (info.getDate() != 0) {
                    if (callback != null) {
                        callback.onLocation(info);
                        stopLocation();
                    }
                }

            } else {
                boolean isAMapDataAvailable = CoordinateConverter.isAMapDataAvailable(amapLocation.getLatitude(), amapLocation.getLongitude());
                String city = amapLocation.getCity();

                Logger.debug("QuickLocation isAMapDataAvailable=" + isAMapDataAvailable);
                Logger.debug("QuickLocation City=" + city);
                // The inCN flag is cleared for the three named regions even when AMap data covers
                // them.
                if (isAMapDataAvailable && city != null) {
                    isAMapDataAvailable = !city.equals("香港特別行政區") && !city.equals("澳門特別行政區") && !city.equals("台湾省");
                }

                RDMapLocation info = new RDMapLocation(amapLocation);
                info.setInCN(isAMapDataAvailable);
                store.saveLocation(info);

                JsonHelper json = new JsonHelper();
                Logger.debug("QuickLocation RDMapLocation=" + json.toJson(info));
                if (info.getDate() != 0) {
                    if (callback != null) {
                        callback.onLocation(info);
                        stopLocation();
                    }
                }
            }
        }
    };
}
