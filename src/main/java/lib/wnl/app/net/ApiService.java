package lib.wnl.app.net;

import com.dorromex.baselib.base.http.BaseResponse;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.city.bean.SelectCityBean;
import com.dorromex.weather.module.home.bean.BottomTabBean;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.icecream.adshell.http.AdBean;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The server's endpoints, one group per area. */
public interface ApiService {

    /** 广告配置 */
    @GET("ad/config")
    Observable<BaseResponse<AdBean>> fetchAdConfig();

    /** 底部导航 */
    @GET("home/tabs")
    Observable<BaseResponse<BottomTabBean>> getBottomTabs(@QueryMap Map<String, String> params);

    // weather
    /** 天气（地区的 toRequestParams） */
    @GET("weather/detail")
    Observable<BaseResponse<WeatherBean>> getWeather(@QueryMap Map<String, String> params);

    /** 下级地区：parent_id 为 0 时是热门城市和省份 */
    @GET("city/list")
    Observable<BaseResponse<SelectCityBean>> getCityList(@Query("parent_id") String parentId);

    /** 城市搜索 */
    @GET("city/search")
    Observable<BaseResponse<List<AreaInfo>>> searchCity(@Query("keyword") String keyword);
}
