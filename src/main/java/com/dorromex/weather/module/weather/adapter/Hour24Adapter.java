/*
 * Shows hourly forecast cells, sized so five and a half of them span the screen width less 20 dp.
 * Data reaches the holder only through the HourModel interface, which supplies a type flag, hour
 * label, weather text and code, temperature and wind. The type flag sets each cell's opacity and
 * background, and the remaining getters fill the text and icon views.
 */
package com.dorromex.weather.module.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.common.base.ContextHolder;
import lib.common.base.util.DisplayUtil;
import shared.core.weather.res.WeatherIcon;

public class Hour24Adapter  extends BaseAdapter<Hour24Adapter.HourModel, Hour24Adapter.Hour24ItemViewHolder> {

    @NonNull
    @Override
    public Hour24ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_item_24_hour, parent, false);
        // With 1020 px available, each cell is Math.round(1020 / 5.5) = Math.round(185.45) = 185
        // px wide.
        float parentWidth = DisplayUtil.getScreenWidth(ContextHolder.getContext()) - DisplayUtil.dp2px(ContextHolder.getContext(), 20f);
        itemView.getLayoutParams().width = Math.round(parentWidth/5.5f);

        return new Hour24ItemViewHolder(itemView);
    }

    //数据适配的接口
    public interface HourModel {
        /**
         * @return 返回数据的类型，主要用来标识当前对应的时间
         */
        int getHourModelType();
        /**
         * @return 返回hour model的主要显示的文案
         */
        String getHourModelHourText();
        /**
         * @return 返回天气文案
         */
        String getHourModelWeatherText();
        /**
         * @return 返回天气码
         */
        int getHourModelWeatherCode();
        /**
         * @return 返回气温
         */
        float getHourModelTemperature();

        /**
         * @return 返回风向
         */
        String getHourModelWindDirection();

        /**
         * @return 返回风速
         */
        String getHourModelWindSpeed();
    }

    public static class Hour24ItemViewHolder extends BaseViewHolder<Hour24Adapter.HourModel> {

        public TextView weekText;
        public TextView weatherText;
        public TextView temperatureText;
        public TextView windDirectionText;
        public TextView windSpeedText;
        public ImageView weatherIcon;

        public Hour24ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tv_date_week);
            weatherText = itemView.findViewById(R.id.tv_weather);
            temperatureText = itemView.findViewById(R.id.tv_temperature);
            windDirectionText = itemView.findViewById(R.id.tv_wind_direction);
            windSpeedText = itemView.findViewById(R.id.tv_wind_speed);
            weatherIcon = itemView.findViewById(R.id.img_weather);
        }

        @Override
        public void bindData(Hour24Adapter.HourModel hourModel, int pos) {
            // Full opacity is restored before the null check, so a recycled holder loses earlier
            // dimming even when the model is null. Only type 2 lowers it again.
            itemView.setAlpha(1f);
            if(hourModel!=null) {
                int type = hourModel.getHourModelType();
                // Type 2 is dimmed, type 1 gets the vertical gradient background, and any other
                // type, type 2 too, gets a transparent background.
                if (type == 2) {
                    itemView.setAlpha(0.5f);
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
                } else if (type == 1) {
                    itemView.setBackgroundResource(R.drawable.shape_gradient_item_bg_vertical);
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
                }
            setText(weekText, hourModel.getHourModelHourText());
            setText(weatherText, hourModel.getHourModelWeatherText());
            // The cast truncates toward zero, so 23.9 shows as 23° and -0.5 as 0°.
            setText(temperatureText, (int)hourModel.getHourModelTemperature()+ "°");
            // A non-empty direction is shown with 风 appended through plain setText, with no
            // fallback text. An empty or null direction clears the view.
            if (!TextUtils.isEmpty(hourModel.getHourModelWindDirection())) {
                setText(windDirectionText, hourModel.getHourModelWindDirection() + "风");
            }else{
                windDirectionText.setText("");
            }
            setText(windSpeedText, hourModel.getHourModelWindSpeed());
            weatherIcon.setImageResource(WeatherIcon.getIconRes(hourModel.getHourModelWeatherCode()));
        }
        }
    }
}
