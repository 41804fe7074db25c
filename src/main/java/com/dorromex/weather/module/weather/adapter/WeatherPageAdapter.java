/*
 * Binds the weather page's row models to a RecyclerView. getItemViewType reads each model's item
 * type, onCreateViewHolder picks the holder class and layout from that type, and each holder's
 * bindData reads its own part of the model's WeatherBean. The hour, fifteen-day and life-index
 * rows each nest a RecyclerView with a child adapter that is created once per holder and refilled
 * on every bind. The fifteen-day holder stores its temperature range under min_line and max_line
 * in Prefs before it hands the days to its chart adapter. Ad holders remember the place they last
 * loaded, so rebinding a holder to the same place does nothing.
 */
package com.dorromex.weather.module.weather.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.module.weather.weight.WeatherWarningView;
import com.dorromex.weather.weight.AqiView;
import com.fuqi.wnl.R;

import java.util.ArrayList;

import ads.core.slot.AdRequestConfig;
import lib.base.core.utils.ImageLoader;
import lib.common.ad.AdHelper;
import lib.common.base.util.DisplayUtil;
import lib.common.support.prefs.Prefs;
import shared.core.weather.res.WeatherIcon;

/**
 * Rows of the weather page, one holder per item type of BaseWeatherModel: 1001 real time, 1002
 * hours, 1004 fifteen days, 1005 life index, 1006 video, 1009 ad.
 */
public class WeatherPageAdapter extends BaseAdapter<BaseWeatherModel, BaseViewHolder<BaseWeatherModel>> {
    /**
     * Passed to every ad holder, which uses it to size the ad container and to load the ad.
     */
    public final Activity activity;

    public WeatherPageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own type is the view type, so onCreateViewHolder receives 1001, 1002 and the
        // others directly, and RecyclerView reuses a holder only for rows of the same type.
        return dataList.get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder<BaseWeatherModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type not listed here, 1009 included, falls through to the ad holder, so an
        // unexpected type produces an ad row rather than an exception.
        switch (viewType) {
            case 1001:
                return new RealTimeViewHolder(inflate(parent, R.layout.view_holder_weather_real_time));
            case 1002:
                // The hour, fifteen-day and life-index rows share one layout; their holders differ
                // only in title, layout manager and child adapter.
                return new HourViewHolder(inflate(parent, R.layout.view_holder_weather_list));
            case 1004:
                return new FifteenViewHolder(inflate(parent, R.layout.view_holder_weather_list));
            case 1005:
                return new LifeIndexViewHolder(inflate(parent, R.layout.view_holder_weather_list));
            case 1006:
                return new VideoViewHolder(inflate(parent, R.layout.view_holder_weather_video));
            default:
                return new AdViewHolder(inflate(parent, R.layout.view_holder_weather_ad), activity);
        }
    }

    private static View inflate(ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the layout's root resolve its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** 实时天气：温度、天气、湿度和风、空气质量和预警 */
    public static class RealTimeViewHolder extends BaseViewHolder<BaseWeatherModel> {
        public ImageView weatherIcon;
        public TextView temperatureText, weatherText, humidityText, aqiText;
        public AqiView aqiView;
        public WeatherWarningView warningView;

        public RealTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            weatherIcon = itemView.findViewById(R.id.img_weather);
            temperatureText = itemView.findViewById(R.id.tv_temperature);
            weatherText = itemView.findViewById(R.id.tv_weather);
            humidityText = itemView.findViewById(R.id.tv_humidity);
            aqiText = itemView.findViewById(R.id.tv_aqi);
            aqiView = itemView.findViewById(R.id.aqi_view);
            warningView = itemView.findViewById(R.id.warning_view);
        }

        @Override
        public void bindData(BaseWeatherModel model, int position) {
            // The bean must be non-null here. A null realTime skips the icon, texts and AQI, but
            // the warning strip below is still updated.
            WeatherBean bean = model.getWeatherBean();
            WeatherBean.WeatherRealTime realTime = bean.getWeatherRealTime();
            if (realTime != null) {
                weatherIcon.setImageResource(WeatherIcon.getIconRes(realTime.getWeatherCode()));
                // The cast truncates toward zero: 23.7 shows as "23°" and -0.5 as "0°".
                setText(temperatureText, (int) realTime.getTemperature() + "°");
                setText(weatherText, realTime.getWeatherText());
                // With humidity "65%", direction "东南" and speed "3级" this reads "湿度 65%  东南风 3级";
                // the strings are shown as sent, so any units must already be in them.
                setText(humidityText, "湿度 " + realTime.getHumidity() + "  " + realTime.getWindDirection() + "风 " + realTime.getWindSpeed());
                setText(aqiText, (int) realTime.getAqi() + " " + realTime.getAqiText());
                aqiView.setAqiValue(realTime.getAqi());
            }
            // A null list and an empty list both hide the strip; the list, possibly null, is still
            // passed to setLooperData.
            boolean noWarning = bean.getWarnings() == null || bean.getWarnings().isEmpty();
            warningView.setVisibility(noWarning ? View.GONE : View.VISIBLE);
            warningView.setLooperData(bean.getWarnings());
        }
    }

    /** A titled row holding a list. */
    public abstract static class ListRowViewHolder extends BaseViewHolder<BaseWeatherModel> {
        public TextView titleText;
        public RecyclerView recyclerView;

        /**
         * Title and layout manager are set once at construction, which holds because a holder is
         * only ever rebound to rows of its own type.
         */
        public ListRowViewHolder(@NonNull View itemView, String title, RecyclerView.LayoutManager layoutManager) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recycler_row);
            titleText.setText(title);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public static class HourViewHolder extends ListRowViewHolder {
        public final Hour24Adapter adapter = new Hour24Adapter();

        public HourViewHolder(@NonNull View itemView) {
            super(itemView, "24小时预报", new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bindData(BaseWeatherModel model, int position) {
            // The list is copied, so later changes to the bean's list do not reach the list passed
            // here; new ArrayList throws on null, so getWeatherHours must not be null.
            adapter.setData(new ArrayList<>(model.getWeatherBean().getWeatherHours()));
        }
    }

    /** The chart's temperature lines are the lowest low and the highest high of the fifteen days. */
    public static class FifteenViewHolder extends ListRowViewHolder {
        public final FifteenChartRecyclerAdapter adapter = new FifteenChartRecyclerAdapter();

        public FifteenViewHolder(@NonNull View itemView) {
            super(itemView, "15日天气", new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bindData(BaseWeatherModel model, int position) {
            // The start values let the first day set both bounds. Lows 12, 9, 15 and highs 20, 26,
            // 22 give minLine 9 and maxLine 26. An empty list leaves MAX_VALUE and -MAX_VALUE, and
            // a null list throws.
            float minLine = Float.MAX_VALUE;
            float maxLine = -Float.MAX_VALUE;
            for (WeatherBean.WeatherFifteen day : model.getWeatherBean().getWeatherFifteens()) {
                minLine = Math.min(minLine, day.getTempLow());
                maxLine = Math.max(maxLine, day.getTempHigh());
            }
            // These keys are global: whichever fifteen-day row was bound last decides the stored
            // range.
            Prefs.putFloat("min_line", minLine);
            Prefs.putFloat("max_line", maxLine);
            adapter.setData(model.getWeatherBean().getWeatherFifteens());
        }
    }

    public static class LifeIndexViewHolder extends ListRowViewHolder {
        public final IndexOfLivingAdapter adapter = new IndexOfLivingAdapter();

        public LifeIndexViewHolder(@NonNull View itemView) {
            // Four index cells per grid row.
            super(itemView, "生活指数", new GridLayoutManager(itemView.getContext(), 4));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bindData(BaseWeatherModel model, int position) {
            adapter.setData(model.getWeatherBean().getLifeIndex());
        }
    }

    public static class VideoViewHolder extends BaseViewHolder<BaseWeatherModel> {
        public TextView titleText;
        public ImageView coverView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            coverView = itemView.findViewById(R.id.img_cover);
        }

        @Override
        public void bindData(BaseWeatherModel model, int position) {
            // The video must be non-null for a video row.
            WeatherBean.Video video = model.getWeatherBean().getVideo();
            setText(titleText, video.getTitle());
            ImageLoader.loadUrl(coverView, video.getCoverUrl());
        }
    }

    /**
     * A template ad of the row's place, loaded once per place into a fresh container (the ad layer
     * takes a released container off its parent); failure or close empties the row.
     */
    public static class AdViewHolder extends BaseViewHolder<BaseWeatherModel> {
        /**
         * One helper per holder, reused each time the holder loads a new place.
         */
        public final AdHelper adHelper = new AdHelper();
        public final Activity activity;
        public final ViewGroup rootView;
        /**
         * The place last loaded into this holder, null until the first load.
         */
        public String placeId;

        public AdViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            rootView = (ViewGroup) itemView;
        }

        @Override
        public void bindData(BaseWeatherModel model, int position) {
            // TextUtils.equals treats two nulls as equal, so a fresh holder bound to a model
            // without a place id returns here and loads nothing.
            if (TextUtils.equals(placeId, model.getAdPlaceId())) {
                return;
            }
            placeId = model.getAdPlaceId();
            // Clearing first leaves at most one ad container in the row when the holder moves to
            // another place.
            rootView.removeAllViews();
            ViewGroup container = DisplayUtil.createAdContainer(activity, DisplayUtil.getScreenWidth(activity));
            rootView.addView(container);
            AdRequestConfig config = new AdRequestConfig.Builder().withContainer(container).withPlaceId(placeId).build();
            adHelper.loadTemplate(activity, config);
        }
    }
}
