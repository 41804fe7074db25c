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

    // constellation
    /** 星座运势 of a constellation key (aries .. pisces) */
    @GET("constellation/fortune")
    Observable<BaseResponse<com.fennovel.kmwnl.module.calendar.bean.ConstellationBean>> getConstellation(@retrofit2.http.Query("key") String key);
}
