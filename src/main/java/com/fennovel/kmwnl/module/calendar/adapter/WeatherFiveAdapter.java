/*
 * Shows a strip of daily forecasts on the home page. Each cell holds the weekday, date, weather
 * text, a low-to-high temperature and an icon mapped from the weather code. Cells are sized when
 * created so that five fit across the screen. Tapping any cell posts a TabChangeEvent asking for the
 * weather tab.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.common.base.ContextHolder;
import lib.common.base.util.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import shared.core.weather.res.WeatherIcon;
import shared.core.weather.module.event.TabChangeEvent;

/**
 * @description: 首页天气
 */
public class WeatherFiveAdapter extends BaseAdapter<CalendarTabBean.CalendarWeatherFifteen, WeatherFiveAdapter.WeatherFiveViewHolder> {
    @NonNull
    @Override
    public WeatherFiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_weather_five_item, parent, false);
        // Inflating with the parent and attachToRoot false is what gives the view layout params
        // here. Without a parent they would be null and the width assignment would fail.
        ViewGroup.LayoutParams lps = view.getLayoutParams();

        //获取屏幕宽度
        //计算出item的宽度
        float width = DisplayUtil.getScreenWidth(ContextHolder.getContext()) - DisplayUtil.dp2px(ContextHolder.getContext(), 20f);
        // The remaining width is split into five and rounded to whole pixels. For example, a
        // 1080px screen at density 3 loses 60px, leaving 1020px, so each cell is 204px wide.
        // Narrower screens shrink the cells rather than scrolling.
        lps.width = Math.round(width / 5f);
        return new WeatherFiveViewHolder(view);
    }

    public static class WeatherFiveViewHolder extends BaseViewHolder<CalendarTabBean.CalendarWeatherFifteen> {

        public TextView weekDateText, monthDateText, weatherText, tempText;
        public ImageView weatherIcon;

        public WeatherFiveViewHolder(@NonNull View itemView) {
            super(itemView);
            this.weekDateText = (TextView) itemView.findViewById(R.id.tv_date_week);
            this.monthDateText = (TextView) itemView.findViewById(R.id.tv_date_month);
            this.weatherText = (TextView) itemView.findViewById(R.id.tv_weather);
            this.tempText = (TextView) itemView.findViewById(R.id.tv_temp);
            this.weatherIcon = (ImageView) itemView.findViewById(R.id.img_weather);
        }

        @Override
        public void bindData(CalendarTabBean.CalendarWeatherFifteen data, int position) {
            // A null item returns before any view is touched, so the cell keeps the values of its
            // previous day.
            if (data == null) {
                return;
            }
            setText(weekDateText, data.getWeekDate());
            setText(monthDateText, data.getMonthDate());
            setText(weatherText, data.getWeatherText());
            // If the temperatures carry fractions, the cast drops them toward zero. For example,
            // 23.8 and -2.5 become 23 and -2, and the label reads "-2~23°".
            int min = (int) data.getTempLow();
            int max = (int) data.getTempHigh();
            setText(tempText, min + "~" + max + "°");
            // The icon resource comes from mapping the weather code, so the code value and not the
            // text decides the picture.
            weatherIcon.setImageResource(WeatherIcon.getIconRes(data.getWeatherCode()));

        }

        @Override
        public void onItemClick(CalendarTabBean.CalendarWeatherFifteen data, int position) {
            super.onItemClick(data, position);

            // The tap passes neither the day nor the position, only the "tab_weather" key, so
            // every cell leads to the same tab.
            EventBus.getDefault().post(new TabChangeEvent("tab_weather", null));
        }
    }
}
