/*
 * Shows a row of fifteen-day forecast cells from the view_holder_item_chart_fifteen2 layout, each
 * sized to a fifth of the screen width less 20 dp. The holder binds each WeatherFifteen into week
 * and date labels, day and night weather text and icons, whole-degree highs and lows, wind and an
 * AQI badge. Position 1 gets its own background. Clicking a non-null day posts a TabChangeEvent
 * with the day's date string on the default EventBus.
 */
package com.dorromex.weather.module.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import com.common.base.ContextHolder;
import lib.common.base.util.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import shared.core.weather.module.event.TabChangeEvent;
import shared.core.weather.res.AqiStyle;
import shared.core.weather.res.WeatherIcon;

public class FifteenChartRecyclerAdapter2 extends BaseAdapter<WeatherBean.WeatherFifteen, FifteenChartRecyclerAdapter2.FifteenItemViewHolder> {
    @NonNull
    @Override
    public FifteenItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_item_chart_fifteen2, parent, false);
        // The usable width is the screen width minus 20 dp. For example, 1080 px at density 3
        // leaves 1020 px, and Math.round(1020 / 5) gives 204 px per cell.
        float parentWidth = DisplayUtil.getScreenWidth(ContextHolder.getContext()) - DisplayUtil.dp2px(ContextHolder.getContext(), 20f);
        itemView.getLayoutParams().width = Math.round(parentWidth/5f);

        return new FifteenItemViewHolder(itemView);
    }

    public static class FifteenItemViewHolder extends BaseViewHolder<WeatherBean.WeatherFifteen> {

        public TextView weekText;
        public TextView monthText;
        public TextView dayWeatherText;
        public TextView nightWeatherText;
        public TextView highTempText;
        public TextView lowTempText;
        public TextView windDirectionText;
        public TextView windSpeedText;
        public TextView aqiText;
        public ImageView dayIcon;
        public ImageView nightIcon;

        public FifteenItemViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tv_date_week);
            monthText = itemView.findViewById(R.id.tv_date_month);
            dayWeatherText = itemView.findViewById(R.id.tv_weather_day);
            nightWeatherText = itemView.findViewById(R.id.tv_weather_night);
            highTempText = itemView.findViewById(R.id.tv_high_temp);
            lowTempText = itemView.findViewById(R.id.tv_low_temp);
            windDirectionText = itemView.findViewById(R.id.tv_wind_direction);
            windSpeedText = itemView.findViewById(R.id.tv_wind_speed);
            aqiText = itemView.findViewById(R.id.tv_aqi);
            dayIcon = itemView.findViewById(R.id.img_weather_day);
            nightIcon = itemView.findViewById(R.id.img_weather_night);
        }

        @Override
        public void bindData(WeatherBean.WeatherFifteen weatherFifteen, int pos) {
            // For a null item nothing is bound, including the background, so the holder keeps what
            // its previous bind set.
            if(weatherFifteen!=null) {
                // Position 1 gets shape_fifteen_item_bj_now and every other position gets
                // shape_fifteen_item_bj_2. Both branches set a background, so a recycled holder
                // always matches its current position.
                if(pos==1){
                    itemView.setBackgroundResource(R.drawable.shape_fifteen_item_bj_now);
                }else{
                    itemView.setBackgroundResource(R.drawable.shape_fifteen_item_bj_2);

                }
                setText(weekText, weatherFifteen.getDateWeek());
                setText(monthText, weatherFifteen.getDateMonth());
                setText(dayWeatherText, weatherFifteen.getWeatherTextDay());
                setText(nightWeatherText, weatherFifteen.getWeatherTextNight());
                // The cast truncates toward zero, so 25.7 shows as 25° and -3.6 as -3°.
                setText(highTempText, (int)weatherFifteen.getTempHigh()+"°");
                setText(lowTempText, (int)weatherFifteen.getTempLow()+"°");
                // A non-empty direction gets 风 appended. An empty or null one clears the view
                // rather than keeping a recycled holder's old text.
                if (!TextUtils.isEmpty(weatherFifteen.getWindDirection())) {
                    setTextOrDefault(windDirectionText, weatherFifteen.getWindDirection() + "风", "-");
                }else{
                    windDirectionText.setText("");
                }
                setText(windSpeedText, weatherFifteen.getWindSpeed());
                setText(aqiText, weatherFifteen.getAqiText());
                aqiText.setBackground(AqiStyle.getAqiBackground(weatherFifteen.getAqi()));
                dayIcon.setImageResource(WeatherIcon.getIconRes(weatherFifteen.getWeatherCodeDay()));
                nightIcon.setImageResource(WeatherIcon.getIconRes(weatherFifteen.getWeatherCodeNight()));
            }
        }

        @Override
        public void onItemClick(WeatherBean.WeatherFifteen weatherFifteen, int pos) {
            // The base click handling runs first. The event is posted only for a non-null day and
            // carries its getDateMonth string.
            super.onItemClick(weatherFifteen, pos);
            if (weatherFifteen != null) {
                EventBus.getDefault().post(new TabChangeEvent("tab_fifteen", weatherFifteen.getDateMonth()));
            }
        }
    }
}
