/*
 * Each method hands one DeviceApi call, built by createApi from baseRetrofit, to the inherited
 * execute together with the caller's callback. Firmware-update and NFC-card requests are flattened
 * into query maps by toQueryMap. Weather, statistics and device registration pass their request
 * objects to the API as they are.
 */
package request;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.http.nfc.NfcCardListReq;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdhttp.bean.other.WeatherData;

import java.util.ArrayList;
import java.util.List;

import api.DeviceApi;
import app.http.HttpCallback;
import http.BaseRetrofitManager;

/**
 * The device requests (DeviceApi): firmware version, weather, statistics, device registration and
 * the NFC card pictures.
 */
public class NfcCardRequester extends BaseRetrofitManager<DeviceApi> {

    @Override
    public DeviceApi createApi() {
        return baseRetrofit.create(DeviceApi.class);
    }

    /**
     * Calls updateFirmwareVersion with the request's fields as query parameters. The reply is
     * typed as FirmwareUpdateRes.
     */
    public void request(FirmwareUpdateReq req, HttpCallback<Response<FirmwareUpdateRes>> callback) {
        execute(api.updateFirmwareVersion(toQueryMap(req)), callback);
    }

    public void getWeatherNow(WeatherNowReq req, HttpCallback<Response<ArrayList<WeatherData>>> callback) {
        execute(api.queryWeather(req), callback);
    }

    public void postCustomerStatistics(CustomerStatisticsBean bean, HttpCallback<Response<String>> callback) {
        execute(api.collectStatistics(bean), callback);
    }

    public void registerDevice(DeviceRegisterReq req, HttpCallback<Response<DeviceRegisterRes>> callback) {
        execute(api.registerDevice(req), callback);
    }

    /**
     * Uses getDeviceImages with the request flattened to query parameters. Each result entry is an
     * NfcCardImage.
     */
    public void requestCardList(NfcCardListReq req, HttpCallback<Response<List<NfcCardImage>>> callback) {
        execute(api.getDeviceImages(toQueryMap(req)), callback);
    }
}
