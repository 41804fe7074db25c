/*
 * Base for loaders that report ad loads: subclasses fill the shared reportData and call sendReport
 * at stages of a load. sendReport puts the JSON of reportData and a tag-to-status pair into a
 * SendDataEvent and logs it. It then encrypts the event's JSON, posts it through AdHttpClient and
 * logs either the failure text or the response.
 */
package ads.core;

import android.util.Log;

import com.icecream.adshell.ADReportData;
import com.dorromex.baselib.base.http.BaseResponse;
import com.dorromex.baselib.http2.model.SendDataEvent;

import ads.core.http.AdHttpClient;

import app.base.crypto.Encryptor;
import com.common.base.json.JsonUtil;
import app.base.http.HttpRequester.HttpCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AdReporter {
    public ADReportData reportData=new ADReportData();

    /**
     * Returns a 32-character hex id: the 36-character form of a random UUID with its four hyphens
     * removed.
     */
    public String generateRequestId(){
        return UUID.randomUUID().toString().replaceAll("-","");
    }

    public void sendReport(String reportTag,String status) {
        Map<String, String> data = new HashMap<>();
        data.put("data", JsonUtil.toJson(reportData));
        data.put(reportTag, status);
        SendDataEvent.SendDataSub dataSub = new SendDataEvent.SendDataSub("ID_AD_SDK", data);
        SendDataEvent sendDataEvent = new SendDataEvent(new SendDataEvent.SendDataSub[]{dataSub});
        Log.e("ADREPORT", JsonUtil.toJson(sendDataEvent));
        String content = Encryptor.encrypt(JsonUtil.toJson(sendDataEvent));
        AdHttpClient.getInstance().post(content, new HttpCallback() {
            @Override
            public void onFailure(int error, String failInfo) {
                Log.e("ADREPORT", "" + failInfo);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                Log.e("ADREPORT", ""+ JsonUtil.toJson(response));
            }
        });
    }
}
