/*
 * Shows one recorded sport session: initView reads the session id, sport mode and send flag from
 * the intent, initData asks the presenter to load the session, and onRefreshSportData receives the
 * loaded SportBean. onRefreshSportData fills the summary fields, sizes the map box, then draws the
 * track with start and end markers, or turns on live location when the track has no points. When
 * the send flag is set, a delayed message 0 starts a map screenshot. onMapScreenShot retries while
 * the status is 0 and otherwise hands the bitmap to the presenter. Map view lifecycle calls are
 * forwarded from the activity lifecycle, and a device event that is not authenticated closes the
 * screen.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.tengfei.dialog.BaseView;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.SportStopBinding;

import app.sport.MapSportPresenter;

import app.sport2.MapType;

import app.utils.DateUtils;
import app.utils.Logger;
import app.utils.SpeedUtils;
import app.utils.StringUtils;

import ec.SportDetailView;

import handler.CountdownHandler;

import ob.ShareImageBean;

import toast.ToastUtils;

import settings.SettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：运动详情（含地图轨迹展示）
 */
public class SportDetailActivity extends BasePresenterActivity<MapSportPresenter, SportStopBinding>
        implements AMap.OnMapScreenShotListener, BaseView, SportDetailView {

    // region ── 字段 ────────────────────────────────────────────────────────

    public int sportId = 0;
    /**
     * Read from SPORT_IS_SEND_KEY in initView; only when true does onRefreshSportData start the
     * screenshot push.
     */
    public boolean isSendToDevice = false;

    /**
     * Obtained from the map view in setupMap. Most map methods use it without a null check, so
     * they depend on setupMap having run; drawTrack is the one that checks.
     */
    public AMap aMap;
    /**
     * Set in onRefreshSportData; gives the aspect ratio for the map box in adjustMapHeight and
     * travels with the screenshot in ShareImageBean.
     */
    public GarveBexBean garveBex;
    public UnitSystem unitSystem;
    /**
     * Loaded in setupMap; toggleMapType changes it and saves it back, so the next setupMap opens
     * with the last chosen map type.
     */
    public SportSettingBean sportSetting;
    public SportBean sportBean;
    /**
     * Read from SPORT_MODEL_KEY and is -1 when the extra is missing, which closes the screen.
     */
    public int sportModel;

    /**
     * Created in onRefreshSportData, so startPushImage and onMapScreenShot must not run before
     * that callback.
     */
    public CountdownHandler messageHandler;
    /**
     * Replaced by the bean's point list in loadTrackOrLocation; index 0 is treated as the start
     * and the last index as the end.
     */
    public List<LatLng> latLngList = new ArrayList<>();

    /**
     * Keeps the disconnect warning to one toast per loss of authentication; it is reset once an
     * authenticated event arrives.
     */
    public boolean disconnectToastShown = false;
    // endregion ────────────────────────────────────────────────────────────

    // region ── Handler ─────────────────────────────────────────────────────

    @Override
    public void handleMessage(Message msg) {
        // Message 0 drives every screenshot attempt: the first one queued by startPushImage and
        // each retry queued by onMapScreenShot.
        super.handleMessage(msg);
        Logger.verbose("MAP handleMessage what:" + msg.what);
        // Other message codes only reach the base class.
        if (msg.what == 0) {
            // The result comes back asynchronously to onMapScreenShot, because this activity is
            // passed as the listener.
            aMap.getMapScreenShot(this);
        }
    }


    // endregion ────────────────────────────────────────────────────────────

    // region ── 初始化 ───────────────────────────────────────────────────────

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        Logger.verbose("MAP SportDetailActivity initData()");
        // Uses the id read in initView; the loaded session arrives in onRefreshSportData.
        presenter.loadSportBean(sportId);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Logger.verbose("MAP SportDetailActivity initInstanceState()");
        // The map view gets onCreate with the saved state before setupMap reads the map from it.
        setupMap(savedInstanceState);
    }

    @Override
    public void onLoadFinished() {
        // Closes the loading dialog opened with showLoadingWithListener in onRefreshSportData.
        dismissLoading();
    }

    // endregion ────────────────────────────────────────────────────────────

    // region ── 地图操作 ─────────────────────────────────────────────────────

    public final void drawTrack(List<LatLng> latLngs) {
        // An empty list or a missing map draws nothing. Otherwise the points go to the presenter,
        // and drawPolylines adds whatever PolylineOptions list it is given.
        if (latLngs.isEmpty()) return;
        if (aMap == null) return;
        presenter.drawPolylines(latLngs);
    }

    public final void addStartEndMarkers() {
        // With fewer than two points no markers are placed, not even a start marker.
        if (latLngList.size() < 2) return;

        LatLng startLatLng = latLngList.get(0);
        MarkerOptions options = new MarkerOptions();
        // An anchor of 0.5, 0.5 centres the icon on the coordinate rather than pinning its bottom
        // edge there.
        options.anchor(0.5f, 0.5f);
        options.position(startLatLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.map_stop_image)));
        options.setFlat(true);
        aMap.addMarker(options);


        // The last recorded point is the end of the track.
        LatLng endLatLng = latLngList.get(latLngList.size() - 1);
        MarkerOptions endMarkerOptions = new MarkerOptions();
        endMarkerOptions.anchor(0.5f, 0.5f);
        endMarkerOptions.position(endLatLng);
        endMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.map_start_image)));
        endMarkerOptions.setFlat(true);
        aMap.addMarker(endMarkerOptions);
    }

    public final void setupMap(Bundle savedInstanceState) {
        // The map view must receive onCreate before getMap, and every later lifecycle call is
        // forwarded as well.
        binding.gdMap.onCreate(savedInstanceState);
        sportSetting = SettingManager.getSportSetting();
        // If a map instance already exists it is reused, so calling setupMap twice does not
        // replace it.
        if (aMap == null) {
            aMap = binding.gdMap.getMap();
        }
        aMap.showMapText(true);
        aMap.showBuildings(false);
        // A zoom of 16 is the starting view; zoomToFitTrack replaces it with a camera that fits
        // the bounds when there are points.
        float zoomInit = 16f;
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomInit));

        UiSettings uiSettings = aMap.getUiSettings();
        // Only SatelliteMap gives satellite tiles; every other setting value falls back to the
        // normal map.
        boolean isSatellite = sportSetting.getMapSetting() == MapType.SatelliteMap;
        int mapType = isSatellite ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL;
        aMap.setMapType(mapType);

        // Live location starts off; showLocationOnly turns it on only when the track is empty.
        aMap.setMyLocationEnabled(false);

        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * 没有轨迹数据时，只显示当前定位
     */
    public final void showLocationOnly() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // The location style uses a 2000 ms update interval.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start_image));
        // Alpha 0 makes the accuracy circle's stroke and fill fully transparent, so only the icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    public final void loadTrackOrLocation() {
        // The field now refers to the bean's list, and addStartEndMarkers and zoomToFitTrack read
        // it through the field.
        latLngList = sportBean.getLatLngList();
        if (latLngList.isEmpty()) {
            showLocationOnly();
        } else {
            // The camera is fitted first, then the markers and the polyline are added on top.
            zoomToFitTrack();
            addStartEndMarkers();
            drawTrack(latLngList);
        }
    }

    public final void initTitleBar() {
        binding.titleBar.initTitle(this, R.string.sport_result_title, true);
    }

    public final void adjustMapHeight() {
        // 动态设置地图高度（根据屏幕宽度等比缩放）
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics gives the full display width, including areas used by system bars.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        if (width > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.mapScrollView.getLayoutParams();
            // Height is width scaled by the height-to-width ratio of garveBex. For example, a
            // width of 1080 with a 240 by 280 size gives 1080 / 240 × 280 = 1260 px, truncated by
            // the int cast. Without data the box is square.
            if (garveBex.isHaveData()) {
                layoutParams.height = (int) ((1.0f * width / garveBex.getWidth()) * garveBex.getHeight());
            } else {
                layoutParams.height = width;
            }
            binding.mapScrollView.setLayoutParams(layoutParams);
        }
        binding.mapScrollView.setScrollView(binding.scrollView);
    }

    // endregion ────────────────────────────────────────────────────────────

    public final void toggleMapType() {
        // The type flips between two states. Any value other than SatelliteMap switches to
        // satellite, and the choice is saved at once.
        MapType currentType = sportSetting.getMapSetting();
        boolean isSatellite = currentType == MapType.SatelliteMap;
        if (isSatellite) {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            sportSetting.setMapSetting(MapType.GeneralMap);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            sportSetting.setMapSetting(MapType.SatelliteMap);
        }
        SettingManager.saveSportSetting(sportSetting);
    }

    @Override
    public MapSportPresenter createPresenter() {
        return new MapSportPresenter(this);
    }

    @Override
    public SportStopBinding createBinding() {
        return SportStopBinding.inflate(LayoutInflater.from(this));
    }

    public final void zoomToFitTrack() {
        // An empty list leaves the camera at its initial zoom instead of building bounds from no
        // points.
        if (latLngList.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }
        // The camera fits every track point, with 100 px of padding around the bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    @Override
    public void onRefreshSportData(SportBean sportBean) {
        // The field is assigned before the check, so a null bean is stored before the screen
        // finishes.
        this.sportBean = sportBean;
        if (sportBean == null || sportModel < 0) {
            finish();
            return;
        }
        Logger.verbose("MAP SportDetailActivity onRefreshSportData()");

        // Order matters here. showSportData reads unitSystem, adjustMapHeight reads garveBex, and
        // startPushImage uses messageHandler, so all three must be set before those calls.
        unitSystem = getAppConfig().getUnitSystem();
        garveBex = getAppConfig().getGarveBex();
        messageHandler = new CountdownHandler(this);

        // The dialog is closed by onLoadFinished, onSyncSuccess or onSyncFail.
        showLoadingWithListener(this);
        showSportData();
        adjustMapHeight();
        loadTrackOrLocation();
        if (isSendToDevice) {
            startPushImage();
        }
    }

    @SuppressLint("DefaultLocale")
    public final void showSportData() {
        // The pace string is converted before the emptiness check below, so an empty converted
        // value also falls back to zero pace.
        String currentSpeedStr = sportBean.getmCurrentSpeed();
        if (unitSystem == UnitSystem.Imperial) {
            currentSpeedStr = SpeedUtils.convertToImperial(currentSpeedStr);
            // The true flag selects the imperial distance format, paired with the mile unit label.
            binding.distanceItem.setText(StringUtils.formatDistance(sportBean.getDistance(), true));
            binding.distanceItem.setTextEnd(R.string.mi_str);
        } else {
            binding.distanceItem.setText(StringUtils.formatDistance(sportBean.getDistance(), false));
            binding.distanceItem.setTextEnd(R.string.km_str);
        }

        // Empty pace is shown as zero minutes and zero seconds.
        if (StringUtils.isEmpty(currentSpeedStr)) {
            currentSpeedStr = "0'00''";
        }
        binding.paceItem.setText(currentSpeedStr);

        // Locale.ENGLISH keeps a dot as the decimal separator; 12.5 is shown as "12.50".
        binding.calorieItem.setText(String.format(Locale.ENGLISH, "%.2f", sportBean.getCalorie()));
        binding.dateBar.dateYmd.setText(DateUtils.formatDate(sportBean.getWatchDate()));
        binding.dateBar.dateHms.setText(DateUtils.formatTime(sportBean.getWatchDate()));
        binding.timeItem.setText(DateUtils.formatDuration(sportBean.getSportTime()));
        binding.stepItem.setText(String.valueOf(sportBean.getStep()));
        binding.bpItem.setText(String.valueOf(sportBean.getAveBp()));
    }

    /**
     * 推送截图到设备
     */
    public final void startPushImage() {
        // When disconnected, only a warning appears and no screenshot is queued.
        if (getApp().isDisconnected()) {
            ToastUtils.showWarning(R.string.not_connected);
            return;
        }
        Logger.verbose("MAP SportDetailActivity startPushImage()");
        // Shows a cancelable loading dialog with a 10,000 ms limit while the screenshot is
        // prepared.
        showCancelableLoading(R.string.progress_dialog_message,
                10 * 1000L, false);
        // The first screenshot attempt runs 2000 ms later.
        messageHandler.sendEmptyMessageDelayed(0, 2000L);
    }

    @Override
    public void release() {
        EventUtils.unregister(this);
        // Unregisters from events, matching the register call in initView, and destroys the map
        // view.
        binding.gdMap.onDestroy();
    }

    // region ── Lifecycle ────────────────────────────────────────────────────

    @Override
    public void initView() {
        EventUtils.register(this);
        // Missing extras default to -1 for the numbers and false for the send flag.
        sportModel = getIntent().getIntExtra("SPORT_MODEL_KEY", -1);
        isSendToDevice = getIntent().getBooleanExtra("SPORT_IS_SEND_KEY", false);
        sportId = getIntent().getIntExtra("SPORT_ID_KEY", -1);
        // A missing extra reads as -1 and closes the screen. onRefreshSportData checks sportModel
        // again with < 0.
        if (sportId == -1 || sportModel == -1) {
            finish();
            return;
        }
        initTitleBar();
    }
    @Override
    public void onSyncSuccess() {
        // Closes the loading dialog and shows a success toast.
        dismissLoading();
        ToastUtils.showSuccess(R.string.userdata_synchronize_success);
    }

    @Override
    public void drawPolylines(List<PolylineOptions> polylines) {
        // A null list is ignored; each option in the list becomes one polyline on the map.
        if(polylines != null){
            for (PolylineOptions polyline : polylines) {
                aMap.addPolyline(polyline);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_map_model) {  // 切换地图类型（普通/卫星）
            toggleMapType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            // A lost authentication warns once and closes the screen. An authenticated event
            // re-arms the warning.
            if (!((ChangesDeviceEvent) event).getBleStatus().isAuthenticated()) {
                if (!disconnectToastShown) {
                    disconnectToastShown = true;
                    ToastUtils.showWarning(R.string.disconnected);
                }
                finish();
            } else {
                disconnectToastShown = false;
            }
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        // The status value drives the retry decision below.
        Logger.error("MAP SportDetailActivity onMapScreenShot status:" + i);
        // A null bitmap ends the attempt with no retry.
        if (bitmap == null) { // 截图失败
            return;
        }
        if (i == 0) {
            // Status 0 queues another message 0 after 500 ms, so attempts repeat until a nonzero
            // status or a null bitmap.
            messageHandler.sendEmptyMessageDelayed(0, 500L);
            return;
        }
        // A longer loading dialog, 120,000 ms, covers the presenter's bitmap processing.
        showCancelableLoadingFull(R.string.progress_dialog_message,
                1000L * 120, false, true);

        ShareImageBean shareImageBean = new ShareImageBean();
        shareImageBean.setGarveBex(garveBex);
        shareImageBean.setBitmap(bitmap);
        // The bitmap and the garveBex size go to the presenter together in one ShareImageBean.
        presenter.processBitmap(shareImageBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gdMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.gdMap.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.gdMap.onSaveInstanceState(outState);
    }



    // endregion ────────────────────────────────────────────────────────────

    // region ── 同步 ────────────────────────────────────────────────────────

    @Override
    public void onSyncProgress(int total, int current) {
        // The percentage is truncated. For example, 3 of 8 gives 37.5, shown as 37. With a total
        // of 0, current 0 gives NaN, which casts to 0, and any larger current gives infinity,
        // which casts to Integer.MAX_VALUE.
        int progress = (int) (current * 1.f / total * 100f);
        // The text reads as the sync label, a colon, the number and a percent sign.
        showLoading(String.format(
                Locale.ENGLISH,
                "%s: %d",
                getString(R.string.sync_datas),
                progress
        ) + "%");
    }

    @Override
    public void onSyncFail() {
        dismissLoading();
        ToastUtils.showError(R.string.userdata_synchronize_fail);
    }

    // endregion ────────────────────────────────────────────────────────────

    @Override
    public Context getContext() {
        return this;
    }

}
