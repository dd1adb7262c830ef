package weather;

import android.content.Context;

import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.WeatherData;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather days as the watches take them, converted from the server's answer: for the Nordic
 * family the numbers, for the MediaTek family one text line.
 */
public class NordicBean {

    /**
     * One day: the server's condition code and the temperatures in whole degrees Celsius.
     */
    public static class Day {
        private final int code;
        private final int temp;
        private final int tempMax;
        private final int tempMin;

        public Day(int code, int temp, int tempMax, int tempMin) {
            this.code = code;
            this.temp = temp;
            this.tempMax = tempMax;
            this.tempMin = tempMin;
        }

        public int getCode() {
            return code;
        }

        public int getTemp() {
            return temp;
        }

        public int getTempMax() {
            return tempMax;
        }

        public int getTempMin() {
            return tempMin;
        }
    }

    private final List<Day> days = new ArrayList<>();

    public List<Day> getDays() {
        return days;
    }

    private static int toInt(String value) {
        try {
            return Math.round(Float.parseFloat(value));
        } catch (Exception e) {
            return 0;
        }
    }

    public static NordicBean toNordicWeather(WeatherNowRes res) {
        NordicBean bean = new NordicBean();
        if (res != null && res.getData() != null) {
            for (WeatherData data : res.getData()) {
                bean.days.add(new Day(toInt(data.getCondCode()), toInt(data.getTmp()),
                        toInt(data.getTmpMax()), toInt(data.getTmpMin())));
            }
        }
        return bean;
    }

    /**
     * "code|temp|max|min" per day, days separated by ';'.
     */
    public static String toMtkWeather(Context context, WeatherNowRes res) {
        StringBuilder sb = new StringBuilder();
        for (Day day : toNordicWeather(res).days) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(day.code).append('|').append(day.temp).append('|')
                    .append(day.tempMax).append('|').append(day.tempMin);
        }
        return sb.toString();
    }
}
