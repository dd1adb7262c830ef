package com.rd.rdhttp.bean.http.device;

import com.rd.rdhttp.bean.other.WeatherData;
import java.util.ArrayList;

/**
 * The last 3-day forecast and when it was fetched (ms), cached in the prefs.
 */
public class WeatherNowRes {
    private ArrayList<WeatherData> data = new ArrayList<>();

    private long updated = 0;

    public ArrayList<WeatherData> getData() {
        return data;
    }

    public void setData(ArrayList<WeatherData> data) {
        this.data = data;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

}
