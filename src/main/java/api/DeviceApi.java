/*
 * Declares the Retrofit calls a device-side client makes: firmware version check, statistics
 * upload, device registration, device image lookup and a weather query. GET calls take free-form
 * query maps, while POST calls send one request bean as the body. No request is sent until the
 * returned Call is executed or enqueued.
 */
package api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdhttp.bean.other.WeatherData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each call returns its Response wrapped in a Call. Map parameters are sent as given, so the keys
 * depend entirely on the caller.
 */
public interface DeviceApi {
    /**
     * 固件版本升级
     */
    @GET("/api/version/open/updateVersion")
    Call<Response<FirmwareUpdateRes>> updateFirmwareVersion (@QueryMap Map<String,String> params);

    /**
     * 数据上报
     */
    @POST("/api/system/open/collect")
    Call<Response<String>> collectStatistics(@Body CustomerStatisticsBean customerStatisticsBean);

    /**
     * 上报当前设备信息
     */
    @POST("/api/system/open/deviceRegister")
    Call<Response<DeviceRegisterRes>> registerDevice(@Body DeviceRegisterReq req);

    /**
     * Query keys come from the map, so an empty map sends the request with no parameters; the
     * payload is a list of NfcCardImage entries.
     */
    @GET("/api/system/open/getDeviceImg")
    Call<Response<List<NfcCardImage>>> getDeviceImages(@QueryMap Map<String,String> params);

    /**
     * Posts a WeatherNowReq to the authenticated three-day endpoint and expects an ArrayList of
     * WeatherData, rather than a List, in the response payload.
     */
    @POST("/api/weather/auth/3d")
    Call<Response<ArrayList<WeatherData>>> queryWeather(@Body WeatherNowReq req);
}
