package app.client.weather.module.weather.view;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import java.util.List;

/** What WeatherPagePresenter drives: a page showing weather rows or its failure state. */
public interface WeatherPageView {

    void showLoadFailed();

    void showWeatherModels(List<BaseWeatherModel> models);
}
