package lib.wnl.app.net;

import com.dorromex.baselib.base.http.BaseResponse;
import com.dorromex.weather.module.home.bean.BottomTabBean;
import com.icecream.adshell.http.AdBean;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The server's endpoints, one group per area. */
public interface ApiService {

    /** 广告配置 */
    @GET("ad/config")
    Observable<BaseResponse<AdBean>> fetchAdConfig();

    /** 底部导航 */
    @GET("home/tabs")
    Observable<BaseResponse<BottomTabBean>> getBottomTabs(@QueryMap Map<String, String> params);

    // almanac (names in full, so that the imports above stay as they are): a day by its date
    // (yyyy-MM-dd); the days whose text holds one of the day ganzhi (甲辰, ...); the groups of yi / ji names
    /** 黄历 */
    @GET("almanac/day")
    Observable<BaseResponse<app.calendar.main.module.almanac.query.model.AlmanacDayItem>> getAlmanacDay(@retrofit2.http.Query("date") String date);

    /** 干支日 */
    @GET("almanac/day")
    Observable<BaseResponse<java.util.List<app.calendar.main.module.almanac.query.model.AlmanacDayItem>>> findAlmanacDays(@retrofit2.http.Query("gz") java.util.List<String> dayGanZhi);

    /** 宜忌分类 */
    @GET("almanac/yiji")
    Observable<BaseResponse<java.util.List<com.fennovel.kmwnl.module.almanac.bean.YiJiBean>>> getYiJiGroups();
}
