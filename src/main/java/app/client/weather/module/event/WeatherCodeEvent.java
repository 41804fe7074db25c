package app.client.weather.module.event;

/** The current weather code (0 晴 ... 5 雾) and whether it is night, for screens that follow it. */
public class WeatherCodeEvent {
    public final int weatherCode;
    public final boolean isNight;

    public WeatherCodeEvent(int weatherCode, boolean isNight) {
        this.weatherCode = weatherCode;
        this.isNight = isNight;
    }
}
