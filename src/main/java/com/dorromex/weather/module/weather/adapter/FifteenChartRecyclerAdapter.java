/*
 * Shows a row of fifteen-day forecast cells, each sized to a fifth of the screen width less 20 dp.
 * The holder binds each WeatherFifteen into labels, day and night icons, an AQI badge and a
 * temperature bar. The bar's margins come from the floats stored in Prefs under min_line and
 * max_line, so every cell uses the same scale and the bars line up across the row. The guide line
 * layout follows the sp_key_isShowLine pref, and clicking a day posts a TabChangeEvent on the
 * default EventBus.
 */
package com.dorromex.weather.module.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import androidx.cardview.widget.CardView;

import com.common.base.ContextHolder;
import lib.common.base.util.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import shared.core.weather.module.event.TabChangeEvent;
import shared.core.weather.res.AqiStyle;
import shared.core.weather.res.WeatherIcon;
import lib.common.support.prefs.Prefs;

public class FifteenChartRecyclerAdapter extends BaseAdapter<WeatherBean.WeatherFifteen, FifteenChartRecyclerAdapter.FifteenItemViewHolder> {
    @NonNull
    @Override
    public FifteenItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_item_chart_fifteen, parent, false);
        // The row's usable width is the screen width minus 20 dp. On a 1080 px screen at density 3
        // that is 1080 - 60 = 1020 px, so each cell becomes Math.round(1020 / 5) = 204 px and five
        // cells fill it.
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
        public RelativeLayout lineLayout;
        public LinearLayout tempBar;
        public CardView cardView;

        public FifteenItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView =itemView.findViewById(R.id.card_bj);
            lineLayout=itemView.findViewById(R.id.adapter_relative_check);
            tempBar=itemView.findViewById(R.id.adapter_linear_check);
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
            if (Prefs.getBoolean("sp_key_isShowLine",false)) {
                lineLayout.setVisibility(View.VISIBLE);
            }else{
                lineLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindData(WeatherBean.WeatherFifteen weatherFifteen, int pos) {
            // Position 1 gets a raised, rounded card with margins of 10 raw pixels, not dp, on
            // three sides. The else branch sets only the corner radius, back to 0.
            if(pos==1){
                ViewGroup.LayoutParams params =  cardView.getLayoutParams();
                // This cast expects the card's parent in the inflated layout to be a LinearLayout.
                // Any other parent type throws ClassCastException here.
                LinearLayout.LayoutParams   linearparams = (LinearLayout.LayoutParams)params;
                linearparams.leftMargin = 10;
                linearparams.rightMargin = 10;
                linearparams.bottomMargin = 10;
                cardView.setLayoutParams(linearparams);
                //设置卡片的阴影大小
                cardView.setCardElevation(10);
                //设置卡片的圆角大小
                cardView.setRadius(20);

            }else{
                //设置卡片的圆角大小
                cardView.setRadius(0);

            }
            // The pref is read again on every bind, so a recycled holder follows its current value
            // and not the value seen at construction.
            if (Prefs.getBoolean("sp_key_isShowLine",false)) {
                lineLayout.setVisibility(View.VISIBLE);
            }else{
                lineLayout.setVisibility(View.GONE);
            }
            if(weatherFifteen!=null) {
                // Type 2 days are drawn at half opacity. The else branch restores full opacity
                // because holders are reused for other days.
                if (weatherFifteen.getType() == 2){
                    itemView.setAlpha(0.5f);
                }else{
                    itemView.setAlpha(1f);
                }
                setText(weekText, weatherFifteen.getDateWeek());
                setText(monthText, weatherFifteen.getDateMonth());
                setText(dayWeatherText, weatherFifteen.getWeatherTextDay());
                setText(nightWeatherText, weatherFifteen.getWeatherTextNight());
                //这里设定高低温的数据显示
                int maxT = (int)weatherFifteen.getTempHigh();
                int minT = (int)weatherFifteen.getTempLow();
                float minLine=Prefs.getFloat("min_line", 0f);
                float maxLine=Prefs.getFloat("max_line", 0f);
                // The span from min_line to max_line is mapped onto 60 dp. For example, min_line
                // 10 and max_line 30 give 60 / 20 = 3 dp per degree, which is 9 px per degree at
                // density 3.
                float dpPerDegree=60/(maxLine-minLine);//每度对应的dp
                float density = itemView.getContext().getResources().getDisplayMetrics().density;
                float pxPerDegree=dpPerDegree*density;

                //按最高/最低温线计算温度条的上下边距
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tempBar.getLayoutParams();
                // With those numbers, a high of 25 gives topMargin (30 - 25) * 9 = 45 px and a low
                // of 15 gives bottomMargin (15 - 10) * 9 = 45 px. Any fractional pixel is dropped
                // by the cast.
                params.topMargin=(int)((maxLine-maxT)*pxPerDegree);
                params.bottomMargin=(int)((minT-minLine)*pxPerDegree);
                tempBar.setLayoutParams(params);

                setText(highTempText, maxT + "°");
                setText(lowTempText, minT + "°");
                // A non-empty direction gets 风 appended. An empty or null one clears the view so
                // the previous day's text does not stay.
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
