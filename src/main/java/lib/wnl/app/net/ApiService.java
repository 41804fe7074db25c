package lib.wnl.app.net;

import com.dorromex.baselib.base.http.BaseResponse;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.city.bean.SelectCityBean;
import com.dorromex.weather.module.home.bean.BottomTabBean;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.icecream.adshell.http.AdBean;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.calendar.bean.RemindListBean;
import com.fennovel.kmwnl.module.calendar.bean.SeachListBean;
import com.fennovel.kmwnl.module.calendar.bean.SeachSortListBean;
import com.fennovel.kmwnl.module.calendar.bean.SeachViewBeanV2;

import java.util.List;
import java.util.Map;

import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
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

    // constellation
    /** 星座运势 of a constellation key (aries .. pisces) */
    @GET("constellation/fortune")
    Observable<BaseResponse<ConstellationBean>> getConstellation(@Query("key") String key);

    // calendar: the calendar tab, dream interpretation, reminders
    /** 日历首页：某一天 (yyyy-MM-dd) */
    @GET("calendar/home")
    Observable<BaseResponse<CalendarTabBean>> getCalendarHome(@Query("date") String date);

    /** 周公解梦：热门搜索和分类 */
    @GET("dream/index")
    Observable<BaseResponse<SeachViewBeanV2>> getDreamIndex();

    /** 周公解梦：含这个分类名的分类和它们的梦 */
    @GET("dream/sort")
    Observable<BaseResponse<List<SeachSortListBean>>> getDreamSort(@Query("name") String name);

    /** 周公解梦：含关键词的梦和解梦 */
    @GET("dream/search")
    Observable<BaseResponse<List<SeachListBean.InfoDTO>>> searchDream(@Query("keyword") String keyword);

    /** 日程提醒列表 */
    @GET("remind/list")
    Observable<BaseResponse<List<RemindListBean>>> getRemindList();

    /** 一条日程提醒 */
    @GET("remind/detail")
    Observable<BaseResponse<RemindListBean>> getRemind(@Query("id") String id);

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

    // almanac: a day by its date (yyyy-MM-dd); the days from today for half a year whose day ganzhi
    // is one of these (甲辰, ...); the groups of yi / ji names
    /** 黄历 */
    @GET("almanac/day")
    Observable<BaseResponse<AlmanacDayItem>> getAlmanacDay(@Query("date") String date);

    /** 干支日 */
    @GET("almanac/day")
    Observable<BaseResponse<List<AlmanacDayItem>>> findAlmanacDays(@Query("gz") List<String> dayGanZhi);

    /** 宜忌分类 */
    @GET("almanac/yiji")
    Observable<BaseResponse<List<YiJiBean>>> getYiJiGroups();
}
