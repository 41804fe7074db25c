/*
 * Turns a numeric weather code into a drawable resource id with a switch: codes 0 to 5 each have
 * their own icon, and any other value, negatives included, falls back to the unknown icon.
 */
package shared.core.weather.res;

import com.fuqi.wnl.R;

/** Icon of a weather code: 0 晴, 1 多云, 2 阴, 3 雨, 4 雪, 5 雾. */
public class WeatherIcon {

    public static int getIconRes(int code) {
        switch (code) {
            case 0:
                return R.drawable.ic_weather_sunny;
            case 1:
                return R.drawable.ic_weather_cloudy;
            case 2:
                return R.drawable.ic_weather_overcast;
            case 3:
                return R.drawable.ic_weather_rain;
            case 4:
                return R.drawable.ic_weather_snow;
            case 5:
                return R.drawable.ic_weather_fog;
            default:
                return R.drawable.ic_weather_unknown;
        }
    }
}
