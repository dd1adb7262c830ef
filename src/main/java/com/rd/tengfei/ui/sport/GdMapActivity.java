/*
 * Displays a live sport session on an AMap map: the route, a camera that follows the latest point,
 * elapsed time, distance, pace, calories and GPS signal. The first values come from the SportEvent
 * passed in the intent, read in initData. Later updates arrive as SportEvent posts on EventBus,
 * but only between onResume and onPause. restoreState builds the map through initMap. Drawing and
 * camera moves need that map and quietly do nothing before it exists. New route points go to
 * RouteLinePresenter, which returns polylines through onTrackLoaded. latitude and longitude hold
 * the current position; the intent, events, the first location fix and the presenter callback all
 * write it, and 0 means unknown.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.gyf.barlibrary.BarHide;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.MapBinding;

import ec.GdMapView;

import app.utils.DateUtils;
import app.utils.SpeedUtils;
import app.utils.StringUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import app.sport.RouteLinePresenter;

import settings.SettingManager;

import app.sport2.MapType;

/**
 * 高德运动地图
 */
public class GdMapActivity extends BasePresenterActivity<RouteLinePresenter, MapBinding> implements GdMapView {

    /**
     * Null until initMap runs. moveToCurrentLocation and drawTrack check it, while onTrackLoaded,
     * toggleMapType and destroyMap use it directly.
     */
    public AMap aMap;

    public ImmersionBar immersionBar;
    /**
     * Assigned in initView; it decides between imperial and metric text in updateSportData.
     */
    public UnitSystem unitSystem;
    /**
     * Holds the map type. initMap reads it, so initView must assign it first; toggleMapType
     * changes it and saves it.
     */
    public SportSettingBean sportSetting;

    /**
     * Last elapsed time received, first from the intent and then from events with state 4.
     */
    public int sportTime = 0;

    /**
     * This class never adds to this list; it hands the list to the presenter together with each
     * new batch of points.
     */
    public List<LatLng> pointsList = new ArrayList<>();

    /**
     * A value of exactly 0 is treated as "no position yet" by onFirstLocation and
     * moveToCurrentLocation.
     */
    public double latitude = 0;//纬度
    public double longitude = 0;//经度

    /**
     * Ensures the start marker is placed at most once over the screen's lifetime.
     */
    public boolean markerAdded = false; //标记是否已添加位置标记点

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_loc:
                moveToCurrentLocation();
                break;
            case R.id.iv_switch_map_model:
                toggleMapType();
                break;
        }
    }

    @Override
    public void initData() {
        // The intent must carry a SportEvent under this key; without it, sportEvent is null and
        // the next lines throw.
        SportEvent sportEvent = (SportEvent) getIntent().getSerializableExtra("SPORT_DATA_EVENT_KEY");

        //运动轨迹: the route so far is new to this screen, whose own list starts empty.
        List<LatLng> points = sportEvent.getPointsList();
        // With an empty route, the camera stays put and the position can later come from the first
        // location fix.
        if (!points.isEmpty()) {
            LatLng lastLatLng = points.get(points.size() - 1);
            latitude = lastLatLng.latitude;
            longitude = lastLatLng.longitude;
            moveToCurrentLocation();
            drawTrack(points);
        }

        //运动时间
        sportTime = sportEvent.getSportTime();
        binding.mapCarLayout.timeValue.setText(DateUtils.formatSportTime(sportTime));

        //卡路里、里程、速度
        SportDataEvent sportEventData = sportEvent.getSportEventData();
        updateSportData(sportEventData);

        //GPS信号
        int signal = sportEvent.getGpsSignal();
        setGpsSignal(signal);

    }

    /**
     * The saved bundle is forwarded so that initMap can pass it to MapView.onCreate.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        initMap(savedInstanceState);
    }

    @Override
    public void initView() {
        initImmersionBar();

        unitSystem = getAppConfig().getUnitSystem();
        sportSetting = SettingManager.getSportSetting();
    }

    @Override
    public RouteLinePresenter createPresenter() {
        return new RouteLinePresenter(this);
    }

    @Override
    public MapBinding createBinding() {
        return MapBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * 初始化高德地图设置
     *
     * @param savedInstanceState
     */
    public final void initMap(Bundle savedInstanceState) {
        // 实现地图生命周期管理
        binding.mapView.onCreate(savedInstanceState);

        // The map is fetched once; a repeated initMap reuses the existing instance.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
        }
        aMap.setMapType(sportSetting.getMapSetting() == MapType.SatelliteMap ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);

        // Starts at zoom 16. The first moveToCurrentLocation animates in to zoom 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        // 初始化定位样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);

        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start_image));

        // Alpha 0 makes both the stroke and the fill fully transparent, which hides the accuracy
        // circle around the location icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(this::onFirstLocation);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        //取消内置定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
    }


    /**
     * Acts only while no position is known from the intent, events or presenter. Once a position
     * is set, later location fixes no longer move the camera.
     */
    private void onFirstLocation(Location location) {
        if (latitude == 0 && longitude == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            moveToCurrentLocation();
        }
    }

    // 初始化状态栏颜色
    public final void initImmersionBar() {
        // The status bar is transparent and the navigation bar is hidden. destroyMap releases this
        // bar.
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true, 0.2f)
                .statusBarDarkFont(false, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        immersionBar.init();
    }

    public final void moveToCurrentLocation() {
        if (aMap == null) {
            return;
        }
        // A coordinate of exactly 0 on either axis counts as unknown, so no camera move happens.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        LatLng currentLatLng = new LatLng(latitude, longitude);
        // AMap's CameraPosition takes the target, zoom 18, tilt 0 and bearing 30 degrees.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 18, 0, 30));
        aMap.animateCamera(cameraUpdate, null);
    }

    public final void drawTrack(List<LatLng> pointsList) {

        if (pointsList.isEmpty()) {
            return;
        }
        if (aMap == null) {
            return;
        }

        //绘制开始位置的图标
        if (pointsList.size() >= 3 && !markerAdded) {
            LatLng startLatLng = pointsList.get(0);
            MarkerOptions startMarkerOptions = new MarkerOptions();
            startMarkerOptions.position(startLatLng);
            startMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_stop_image)));
            startMarkerOptions.setFlat(true);
            aMap.addMarker(startMarkerOptions);

            markerAdded = true;
        }

        // The presenter gets both the accumulated list and the new batch. Its result comes back
        // through onTrackLoaded.
        presenter.drawRouteSegments(this.pointsList, pointsList);
    }

    @Override
    public void onTrackLoaded(List<PolylineOptions> polylines, LatLng lastPoint) {

        if (lastPoint != null) {
            latitude = lastPoint.latitude;
            longitude = lastPoint.longitude;
        }

        if (polylines != null) {
            for (PolylineOptions options : polylines) {
                aMap.addPolyline(options);
            }
        }
    }

    public final void setGpsSignal(int signal) {
        binding.mapCarLayout.gpsView.setSignal(signal);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
        // The subscription is not sticky, so events posted while paused are not delivered later.
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventUtils.register(this);
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void destroyMap() {
        // The listener is cleared before the view is destroyed so that no location callback
        // reaches a destroyed map.
        aMap.setOnMyLocationChangeListener(null);
        binding.mapView.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }


    public final void toggleMapType() {
        if (sportSetting.getMapSetting() == MapType.SatelliteMap) {
            // 切换到普通地图
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            sportSetting.setMapSetting(MapType.GeneralMap);
        } else {
            // 切换到卫星地图
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            sportSetting.setMapSetting(MapType.SatelliteMap);
        }
        // Saving makes the chosen type the one initMap applies the next time the screen opens.
        SettingManager.saveSportSetting(sportSetting);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent sportEvent) {
        // Only states 6, 2, 4 and 5 are handled; any other code is ignored.
        int code = sportEvent.getState();
        switch (code) {
            case 6: //运动轨迹
                List<LatLng> latLngs = sportEvent.getPointsList();
                // Assumes a non-empty point list, since an empty one makes this index -1 and
                // throws. This case updates the position but does not move the camera.
                LatLng lastLatLng = latLngs.get(latLngs.size() - 1);
                latitude = lastLatLng.latitude;
                longitude = lastLatLng.longitude;

                drawTrack(latLngs);

                break;
            case 2: //运动数据
                SportDataEvent sportEventData = sportEvent.getSportEventData();
                updateSportData(sportEventData);
                break;
            case 4: //运动 时间
                sportTime = sportEvent.getSportTime();
                binding.mapCarLayout.timeValue.setText(DateUtils.formatSportTime(sportTime));
                break;
            case 5: //GPS信号强度

                int signal = sportEvent.getGpsSignal();
                setGpsSignal(signal);
                break;
        }
    }

    /**
     * 更新运动数据
     *
     * @param sportEventData
     */
    public final void updateSportData(SportDataEvent sportEventData) {
        // A null payload leaves the previous values on screen.
        if (sportEventData == null) {
            return;
        }

        String speed = sportEventData.getCurrentSpeed();
        if (unitSystem == UnitSystem.Imperial) {
            speed = SpeedUtils.convertToImperial(speed);
            binding.mapCarLayout.companyValue.setText(StringUtils.formatDistance(sportEventData.getMile(), true));
            binding.mapCarLayout.companyUnit.setText(R.string.mi_str);
            binding.mapCarLayout.paceUnit.setText(R.string.unit_min_mi_no);
        } else {
            StringUtils.round(sportEventData.getMile() / 1000f, 2);
            binding.mapCarLayout.companyValue.setText(StringUtils.formatDistance(sportEventData.getMile(), false));
            binding.mapCarLayout.companyUnit.setText(R.string.km_str);
            binding.mapCarLayout.paceUnit.setText(R.string.realtime_minutes_km_no);
        }
        // An empty speed, including an empty result from the imperial conversion, shows as 0'00''.
        if (StringUtils.isEmpty(speed)) {
            speed = "0'00''";
        }

        binding.mapCarLayout.paceValue.setText(speed);
        // Locale.ENGLISH keeps '.' as the decimal mark on every device, for example 12.5 shows as
        // "12.50".
        binding.mapCarLayout.calorieValue.setText(String.format(Locale.ENGLISH, "%.2f", sportEventData.getCalorie()));

    }


}
