/*
 * Lists fifteen-day forecasts as rows showing week and date, a combined day and night weather
 * text, a low~high temperature range, an AQI badge and the daytime icon. The row at position 0 is
 * dimmed. Clicking a non-null row posts a TabChangeEvent with that day's date string on the
 * default EventBus.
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

import org.greenrobot.eventbus.EventBus;
import shared.core.weather.module.event.TabChangeEvent;
import shared.core.weather.res.AqiStyle;
import shared.core.weather.res.WeatherIcon;

public class FifteenListRecyclerAdapter extends BaseAdapter<WeatherBean.WeatherFifteen, FifteenListRecyclerAdapter.FifteenListItemViewHolder> {
    @NonNull
    @Override
    public FifteenListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_list_fifteen, parent, false);
        return new FifteenListItemViewHolder(itemView);
    }

    public static class FifteenListItemViewHolder extends BaseViewHolder<WeatherBean.WeatherFifteen>{
        public TextView weekText;
        public TextView monthText;
        public TextView weatherText;
        public TextView tempText;
        public TextView aqiText;
        public ImageView weatherIcon;

        public FifteenListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tv_date_week);
            monthText = itemView.findViewById(R.id.tv_date_month);
            weatherText = itemView.findViewById(R.id.tv_weather);
            // setSelected(true) is what lets a TextView with marquee ellipsizing scroll. It is set
            // once here and stays with the holder across binds.
            weatherText.setSelected(true);
            tempText = itemView.findViewById(R.id.tv_temp);
            aqiText = itemView.findViewById(R.id.tv_aqi);
            weatherIcon = itemView.findViewById(R.id.img_weather);

        }

        @Override
        public void bindData(WeatherBean.WeatherFifteen weatherFifteen,int pos) {
            // Opacity depends only on position and is set even for a null item. Row 0 is at half
            // opacity, and every other row is reset to full so a recycled holder loses the
            // dimming.
            if(pos==0){
                itemView.setAlpha(0.5f);
            }else{
                itemView.setAlpha(1f);
            }
            if(weatherFifteen!=null) {
                setText(weekText, weatherFifteen.getDateWeek());
                setText(monthText, weatherFifteen.getDateMonth());
                // TextUtils.equals treats two nulls as equal, so matching texts are shown once.
                // Otherwise the non-empty parts are joined with 转: 晴 and 多云 give 晴转多云, while 晴
                // with an empty night text gives just 晴.
                if (TextUtils.equals(weatherFifteen.getWeatherTextDay(), weatherFifteen.getWeatherTextNight())) {
                    setText(weatherText, weatherFifteen.getWeatherTextDay());
                } else {
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(weatherFifteen.getWeatherTextDay())) {
                        builder.append(weatherFifteen.getWeatherTextDay());
                    }
                    if (!TextUtils.isEmpty(weatherFifteen.getWeatherTextDay()) && !TextUtils.isEmpty(weatherFifteen.getWeatherTextNight())) {
                        builder.append("转");
                    }
                    if (!TextUtils.isEmpty(weatherFifteen.getWeatherTextNight())) {
                        builder.append(weatherFifteen.getWeatherTextNight());
                    }
                    weatherText.setText(builder.toString());
                }
                setText(aqiText, weatherFifteen.getAqiText());
                // Both values are truncated toward zero, so a low of 12.8 and a high of 21.3 show
                // as 12~21°.
                int minT = (int)weatherFifteen.getTempLow();
                int maxT = (int)weatherFifteen.getTempHigh();
                setText(tempText, minT + "~" + maxT + "°");
                aqiText.setBackground(AqiStyle.getAqiBackground(weatherFifteen.getAqi()));
                // The icon is chosen only from the daytime weather code; the night code is not
                // used in this row.
                weatherIcon.setImageResource(WeatherIcon.getIconRes(weatherFifteen.getWeatherCodeDay()));
            }
        }

        @Override
        public void onItemClick(WeatherBean.WeatherFifteen weatherFifteen, int pos) {
            super.onItemClick(weatherFifteen, pos);
            if (weatherFifteen != null) {

                // The base click handling has already run. The event carries the day's
                // getDateMonth string under the tab_fifteen key.
                EventBus.getDefault().post(new TabChangeEvent("tab_fifteen", weatherFifteen.getDateMonth()));
            }
        }
    }

}
