/*
 * Runs one placement load. It picks the place id, signals the start, sorts the ad sources, builds
 * one AdUnit per source through the subclass's createUnit and hands the units to a new
 * AdWaterfall. The waterfall's result callback stores the outcome in reportData, tells the
 * listener the waterfall is done and sends the finish report. Any exception along the way,
 * including an empty unit list or a finishing activity, becomes one onFail with the NULL platform,
 * followed by a failed finish report.
 */
package ads.core.slot;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.icecream.adshell.ADHttpResponse;
import com.icecream.adshell.ADRequestData;
import com.icecream.adshell.http.AdBean;

import ads.core.AdException;
import ads.core.AdReporter;

import com.common.base.json.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告加载器
 */
public abstract class AdSlotLoader extends AdReporter {
    /**
     * 广告瀑布流方式
     */
    public AdWaterfall waterfall;
    /**
     * 上报广告位
     */
    public String reportTag;

    /**
     * 销毁
     */
    public void cancel() {
        // Releases every unit of the current waterfall; the waterfall reference itself is kept.
        if (waterfall != null) {
            waterfall.destroy();
        }
    }
    /**
     * 加载广告
     *
     * @param mActivity     上下文
     * @param requestConfig 加载参数
     * @param adList        广告源列表
     * @param listener      回调
     */
    public void load(Activity mActivity,
                     @NonNull AdRequestConfig requestConfig,
                     @NonNull List<AdBean.AdSource> adList,
                     @Nullable AdListener listener) {
        try {
            if (adList == null || requestConfig == null) {
                throw new AdException("");
            }

            // 使用placeId or 自定义placeId
            String placeId = "";
            // Example: an AdPlace with id "p1" and a placeId of "p2" gives "p1"; an AdPlace with
            // an empty id falls back to "p2".
            if (requestConfig.getAdPlace() != null && !TextUtils.isEmpty(requestConfig.getAdPlace().getPlaceId())) {
                placeId = requestConfig.getAdPlace().getPlaceId();
            } else {
                placeId = requestConfig.getPlaceId();
            }

            // reportTag is only assigned when a listener is present.
            if (listener != null) {
                // 开始回调
                reportTag = String.format("%s_%s", placeId, requestConfig.getStrategy());
                listener.onStart(placeId);
            }

            List<AdUnit> adUnitList = new ArrayList<>();

            // Sorts the caller's own list in place by AdSource's natural order, so units are built
            // and tried in that order.
            Collections.sort(adList);//排序

            //构造虚假返回值类型
            ADHttpResponse adHttpResponse=new ADHttpResponse();
            AdBean.AdPlace adPlace=new AdBean.AdPlace();
            adPlace.setPlaceId(placeId);
            adPlace.setAdList(adList);
            adHttpResponse.setAdPlace(adPlace);
            reportData.setPlaceId(placeId);
            reportData.setHttpResponse(adHttpResponse);
            //上报开始
            reportStart();

            // The activity is checked only after the start report, so a finishing activity still
            // yields a start report followed by a failed finish report from the catch block.
            if (mActivity == null || mActivity.isFinishing()) {
                throw new AdException("");
            }

            for (AdBean.AdSource adSource : adList) {

                AdUnit unit = createUnit(adSource);
                if (unit != null) {
                    adUnitList.add(unit);
                }
            }

            // If createUnit returned null for every source, the load fails here, before any
            // waterfall exists.
            if (adUnitList.isEmpty()) {
                throw new AdException("");
            }

            final String resultPlaceId = placeId;
            waterfall = new AdWaterfall();
            waterfall.start(mActivity, requestConfig, adUnitList, listener, new AdWaterfall.ResultCallback() {
                @Override
                public void onResult(boolean success, List<ADRequestData> adRequestInfo, String errorInfo) {
                    reportData.setResult(success);
                    reportData.setAdRequest(adRequestInfo);
                    if (listener != null) {
                        String source="";
                        if (adRequestInfo!=null && adRequestInfo.size()>0){
                            // reportResult lists request records in unit order, so this is the
                            // last unit's source, e.g. the third of three units even when the
                            // first one succeeded.
                            source = adRequestInfo.get(adRequestInfo.size()-1).getAdSource();
                        }
                        listener.onWaterfallDone(success, resultPlaceId, source, errorInfo);
                    }
                    reportEnd();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // On this path the listener gets onFail but never onWaterfallDone, and the error map's
            // JSON travels in the adSource argument.
            if (listener != null) {
                Map<String, String> data = new HashMap<>();
                data.put("errorCode", "");
                data.put("errorMsg", e.getMessage());
                listener.onFail(AdPlatform.NULL, "", e.getMessage(), JsonUtil.toJson(data), true);
            }
            reportData.setResult(false);
            reportEnd();
        }
    }

    /**
     * Stamps the end time and sends a FINISH report only when reportTag is non-empty and does not
     * contain the text "null"; the whole report is logged either way.
     */
    public void reportEnd(){
        reportData.setEndTime(new Date());
        if (!TextUtils.isEmpty(reportTag) && !reportTag.contains("null")) {
            sendReport(reportTag, "FINISH");
        }
        Log.d("ADREPORT", "结束加载广告，上报对象：" + JsonUtil.toJson(reportData));
    }

    /**
     * Stamps the start time and a new request id before the optional START report, so the start
     * and finish reports of one load share that id.
     */
    public void reportStart(){
        reportData.setStartTime(new Date());
        reportData.setRequestId(generateRequestId());
        if (!TextUtils.isEmpty(reportTag) && !reportTag.contains("null")) {
            sendReport(reportTag, "START");
        }
        Log.d("ADREPORT", "开始加载广告，上报对象：" + JsonUtil.toJson(reportData));
    }

    /**
     * 创建一个多平台广告适配器
     *
     * @param adSource 广告源
     */
    public abstract AdUnit createUnit(@NonNull AdBean.AdSource adSource);
}
