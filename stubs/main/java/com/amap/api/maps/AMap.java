package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's AMap (the vendor's map needs device native libraries and its
 * servers). It keeps the camera, markers and polylines and draws them on a plain canvas in Web
 * Mercator projection; a screenshot is that drawing. The my-location layer takes its fixes from
 * android.location.LocationManager.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    /** Receives a map screenshot; status 1 means the map was fully drawn, 0 try again. */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final double TILE = 256;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int mapType = MAP_TYPE_NORMAL;
    private boolean mapText = true;
    private boolean buildings = true;
    LatLng target = new LatLng(39.909, 116.397);
    float zoom = 10;
    private CameraUpdate pendingBounds;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean locating;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationListener;

    private final LocationListener locationListener = this::onLocation;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int type) {
        mapType = type;
        mapView.invalidate();
    }

    /**
     * This flag and the buildings flag are only stored: draw paints no labels or buildings, where
     * AMap's map shows or hides its text labels and buildings.
     */
    public void showMapText(boolean show) {
        mapText = show;
    }

    public void showBuildings(boolean show) {
        buildings = show;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            pendingBounds = update;
            resolveBounds();
        } else {
            if (update.target != null) target = update.target;
            if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        }
        mapView.invalidate();
    }

    /** The canvas map has no animation: the camera jumps and the callback finishes at once. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        mapView.invalidate();
        return new Marker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        polylines.add(options);
        mapView.invalidate();
        return new Polyline(options);
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) startLocating();
        else stopLocating();
    }

    /** Draws the current map into a bitmap of the view's size and hands it over on the main thread. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        handler.post(() -> {
            int w = mapView.getWidth();
            int h = mapView.getHeight();
            if (w == 0 || h == 0) {
                // Not laid out yet: the vendor's status 0, the caller asks again.
                Bitmap empty = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                listener.onMapScreenShot(empty);
                listener.onMapScreenShot(empty, 0);
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap), w, h);
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    void onResume() {
        if (myLocationEnabled) startLocating();
    }

    void onPause() {
        stopLocating();
    }

    void onDestroy() {
        stopLocating();
        myLocationListener = null;
        markers.clear();
        polylines.clear();
    }

    /** A fit-to-box camera needs the view size; it waits until the view is laid out. */
    void resolveBounds() {
        int w = mapView.getWidth();
        int h = mapView.getHeight();
        if (pendingBounds == null || w == 0 || h == 0) return;
        LatLngBounds b = pendingBounds.bounds;
        int padding = pendingBounds.padding;
        pendingBounds = null;
        double x1 = worldX(b.southwest.longitude);
        double x2 = worldX(b.northeast.longitude);
        double y1 = worldY(b.northeast.latitude);
        double y2 = worldY(b.southwest.latitude);
        target = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, (b.southwest.longitude + b.northeast.longitude) / 2);
        double spanX = Math.max(x2 - x1, 1e-9);
        double spanY = Math.max(y2 - y1, 1e-9);
        double scale = Math.min(Math.max(w - 2 * padding, 1) / spanX, Math.max(h - 2 * padding, 1) / spanY);
        zoom = (float) Math.max(3, Math.min(20, Math.log(scale) / Math.log(2)));
    }

    private void startLocating() {
        if (locating) return;
        Context context = mapView.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, myLocationStyle.getInterval(), 0, locationListener, Looper.getMainLooper());
        locating = true;
    }

    private void stopLocating() {
        if (!locating) return;
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(locationListener);
        locating = false;
    }

    private void onLocation(Location location) {
        boolean first = myLocation == null;
        myLocation = location;
        // In AMap, types 3 and 4 also turn the map or the icon with the device's heading; here
        // neither is ever rotated.
        int type = myLocationStyle.getMyLocationType();
        // Types 1-4 centre the map on the fix (1 only once); 0 and 5 and up leave the camera alone.
        if ((type == MyLocationStyle.LOCATION_TYPE_LOCATE && first) || (type > 1 && type < 5)) {
            target = new LatLng(location.getLatitude(), location.getLongitude());
        }
        if (type <= MyLocationStyle.LOCATION_TYPE_LOCATE) stopLocating();
        mapView.invalidate();
        if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * TILE;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE;
    }

    private float screenX(LatLng p, int w) {
        return (float) (w / 2.0 + (worldX(p.longitude) - worldX(target.longitude)) * Math.pow(2, zoom));
    }

    private float screenY(LatLng p, int h) {
        return (float) (h / 2.0 + (worldY(p.latitude) - worldY(target.latitude)) * Math.pow(2, zoom));
    }

    /** The map itself: ground, grid, polylines, markers and the own-position icon. */
    void draw(Canvas canvas, int w, int h) {
        resolveBounds();
        boolean satellite = mapType == MAP_TYPE_SATELLITE;
        // The satellite type only swaps the ground and grid colours, where AMap shows satellite
        // imagery.
        canvas.drawColor(satellite ? Color.rgb(46, 74, 52) : Color.rgb(242, 239, 233));
        Paint grid = new Paint();
        grid.setColor(satellite ? Color.rgb(70, 100, 76) : Color.rgb(222, 218, 210));
        grid.setStrokeWidth(2);
        for (int i = 0; i < w; i += 64) canvas.drawLine(i, 0, i, h, grid);
        for (int i = 0; i < h; i += 64) canvas.drawLine(0, i, w, i, grid);

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeCap(Paint.Cap.ROUND);
        for (PolylineOptions options : polylines) {
            line.setColor(options.getColor());
            line.setStrokeWidth(options.getWidth());
            line.setPathEffect(options.isDottedLine() ? new DashPathEffect(new float[]{options.getWidth(), options.getWidth() * 2}, 0) : null);
            List<LatLng> points = options.getPoints();
            for (int i = 0; i + 1 < points.size(); i++) {
                canvas.drawLine(screenX(points.get(i), w), screenY(points.get(i), h),
                        screenX(points.get(i + 1), w), screenY(points.get(i + 1), h), line);
            }
        }
        for (MarkerOptions marker : markers) {
            drawIcon(canvas, marker.getIcon(), marker.getPosition(), marker.getAnchorU(), marker.getAnchorV(), w, h);
        }
        if (myLocationEnabled && myLocation != null) {
            drawIcon(canvas, myLocationStyle.getMyLocationIcon(), new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 0.5f, 0.5f, w, h);
        }
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, LatLng position, float u, float v, int w, int h) {
        if (position == null) return;
        float x = screenX(position, w);
        float y = screenY(position, h);
        Bitmap bitmap = icon != null ? icon.getBitmap(mapView.getContext()) : null;
        if (bitmap == null) {
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(Color.rgb(30, 110, 230));
            canvas.drawCircle(x, y, 12, dot);
            return;
        }
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() * u, y - bitmap.getHeight() * v, null);
    }
}
