/*
 * Draws the current weather of the area that CitySelectionManager has selected into the
 * widget_weather layout. onUpdate reads the weather JSON cached in Prefs under
 * "sp_key_weather_data" plus the area id and passes it to update. Other code can also call update
 * directly with fresh data.
 */
package app.client.weather.service.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.common.base.ContextHolder;
import com.common.base.json.JsonUtil;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.fuqi.wnl.R;

import app.shared.weather.feature.module.city.CitySelectionManager;
import app.shared.weather.feature.module.city.entity.AreaEntity;
import lib.common.support.prefs.Prefs;
import shared.core.weather.res.WeatherIcon;

/** The home-screen widget: the selected area's current weather. */
public class WidgetUpdater extends AppWidgetProvider {

    /** Redraws from the selected area's cached weather, when there is one. */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AreaEntity area = CitySelectionManager.getInstance().getSelectedArea();
        // With no selected area or no cached weather, the widget keeps what it showed before.
        if (area != null) {
            WeatherBean bean = JsonUtil.fromJson(Prefs.getString("sp_key_weather_data" + area.getAreaId(), ""), WeatherBean.class);
            if (bean != null) {
                update(area, bean);
            }
        }
    }

    public static void update(AreaEntity area, WeatherBean weatherBean) {
        WeatherBean.WeatherRealTime realTime = weatherBean.getWeatherRealTime();
        if (realTime == null) {
            return;
        }
        Context context = ContextHolder.getContext();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        views.setTextViewText(R.id.tv_city, area.areaName);
        // The cast cuts a fractional temperature toward zero: 23.7 shows as 23° and -0.5 as 0°.
        views.setTextViewText(R.id.tv_temperature, (int) realTime.getTemperature() + "°");
        views.setTextViewText(R.id.tv_weather, realTime.getWeatherText());
        views.setImageViewResource(R.id.img_weather, WeatherIcon.getIconRes(realTime.getWeatherCode()));
        // Pushes the views to every widget of this provider, not only to the ids that onUpdate
        // received.
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WidgetUpdater.class), views);
    }
}
