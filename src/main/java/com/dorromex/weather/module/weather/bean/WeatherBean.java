/*
 * Holds one area's weather as nested types: real-time conditions, hourly and fifteen-day
 * forecasts, life indices, warnings and a video. The class has only getters, so nothing in this
 * file writes the values; they are filled from outside. Any part the server leaves out stays null,
 * and WeatherPageAdapter reads each part for its own row, requiring some of them to be present.
 * WeatherHour implements Hour24Adapter.HourModel, so the hour list goes to that adapter without
 * conversion.
 */
package com.dorromex.weather.module.weather.bean;

import com.dorromex.baselib.base.bean.BaseBean;
import com.dorromex.weather.module.weather.adapter.Hour24Adapter;
import com.icecream.adshell.http.AdBean;

import java.io.Serializable;
import java.util.List;

/**
 * The weather of one area as the server sends it. Weather codes: 0 晴, 1 多云, 2 阴, 3 雨, 4 雪, 5 雾.
 */
public class WeatherBean extends BaseBean {
    private WeatherRealTime weatherRealTime;
    /**
     * WeatherPageAdapter copies this list for the hour row, so it must be non-null when that row
     * binds.
     */
    private List<WeatherHour> weatherHours;
    /**
     * The fifteen-day row scans every entry's low and high for the chart range, then passes this
     * same list on.
     */
    private List<WeatherFifteen> weatherFifteens;
    private List<LifeIndex> lifeIndex;
    /**
     * Null and empty both mean no warning: the real-time row hides its warning strip for either.
     */
    private List<Warning> warnings;
    private Video video;

    public WeatherRealTime getWeatherRealTime() {
        return weatherRealTime;
    }

    public List<WeatherHour> getWeatherHours() {
        return weatherHours;
    }

    public List<WeatherFifteen> getWeatherFifteens() {
        return weatherFifteens;
    }

    public List<LifeIndex> getLifeIndex() {
        return lifeIndex;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public Video getVideo() {
        return video;
    }

    /** 实时天气 */
    public static class WeatherRealTime {
        /**
         * Turned into an icon through WeatherIcon.getIconRes.
         */
        private int weatherCode;
        private boolean isNight;
        private String weatherText;
        /**
         * A float, shown truncated to a whole degree by the real-time row.
         */
        private float temperature;
        /**
         * A string shown as-is after "湿度", so any unit or percent sign must come from the server.
         */
        private String humidity;
        private String windDirection;
        private String windSpeed;
        /**
         * The raw value drives AqiView and, truncated, the AQI text; aqiText is the label shown
         * beside it.
         */
        private float aqi;
        private String aqiText;

        public int getWeatherCode() {
            return weatherCode;
        }

        public boolean getIsNight() {
            return isNight;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public float getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }
    }

    /** 逐小时天气；type 1 为当前小时 */
    public static class WeatherHour implements Hour24Adapter.HourModel {
        private int type;
        private String hourText;
        private String weatherText;
        private int weatherCode;
        private float temperature;
        private String windDirection;
        private String windSpeed;

        /**
         * Each getter hands one field to Hour24Adapter under the interface's name; type keeps its
         * meaning, with 1 marking the current hour.
         */
        @Override
        public int getHourModelType() {
            return type;
        }

        @Override
        public String getHourModelHourText() {
            return hourText;
        }

        @Override
        public String getHourModelWeatherText() {
            return weatherText;
        }

        @Override
        public int getHourModelWeatherCode() {
            return weatherCode;
        }

        @Override
        public float getHourModelTemperature() {
            return temperature;
        }

        @Override
        public String getHourModelWindDirection() {
            return windDirection;
        }

        @Override
        public String getHourModelWindSpeed() {
            return windSpeed;
        }
    }

    /** 十五日天气；type 2 为已过去的一天 */
    public static class WeatherFifteen {
        private int type;
        private String dateWeek;
        private String dateMonth;
        private String weatherTextDay;
        private String weatherTextNight;
        private int weatherCodeDay;
        private int weatherCodeNight;
        /**
         * The fifteen-day row takes the maximum of every tempHigh and the minimum of every tempLow
         * as the chart's range.
         */
        private float tempHigh;
        private float tempLow;
        private String windDirection;
        private String windSpeed;
        private float aqi;
        private String aqiText;

        public int getType() {
            return type;
        }

        public String getDateWeek() {
            return dateWeek;
        }

        public String getDateMonth() {
            return dateMonth;
        }

        public String getWeatherTextDay() {
            return weatherTextDay;
        }

        public String getWeatherTextNight() {
            return weatherTextNight;
        }

        public int getWeatherCodeDay() {
            return weatherCodeDay;
        }

        public int getWeatherCodeNight() {
            return weatherCodeNight;
        }

        public float getTempHigh() {
            return tempHigh;
        }

        public float getTempLow() {
            return tempLow;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }
    }

    /** 生活指数，或占其位置的运营位 */
    public static class LifeIndex implements Serializable {
        private String title;
        private String des;
        private String imageUrl;
        private String content;
        /**
         * Because LifeIndex is Serializable, Java serialization throws NotSerializableException if
         * this field is non-null and its class is not serializable.
         */
        private AdBean.OperationData operationData;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getContent() {
            return content;
        }

        public AdBean.OperationData getOperationData() {
            return operationData;
        }
    }

    /** 天气预警 */
    public static class Warning {
        /**
         * All three are plain strings with no fixed set of values in this file.
         */
        private String type;
        private String level;
        private String description;

        public String getType() {
            return type;
        }

        public String getLevel() {
            return level;
        }

        public String getDescription() {
            return description;
        }
    }

    /** 天气视频 */
    public static class Video {
        private String title;
        /**
         * Loaded into the video row's cover image through ImageLoader.loadUrl.
         */
        private String coverUrl;

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
