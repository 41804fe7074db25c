/*
 * Sends an ad report as a plain-text POST to the api_base_url string resource followed by
 * "ad/report", through one OkHttpClient shared by the singleton. The call is asynchronous, and its
 * outcome reaches the HttpCallback on OkHttp's callback thread, not on the caller's thread.
 */
package ads.core.http;

import com.common.base.ContextHolder;
import com.common.base.json.JsonUtil;
import com.dorromex.baselib.base.http.BaseResponse;
import com.fuqi.wnl.R;

import java.io.IOException;

import app.base.http.HttpRequester.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts the encoded ad reports to the server's ad-report endpoint. */
public class AdHttpClient {
    private static final AdHttpClient INSTANCE = new AdHttpClient();
    private final OkHttpClient client = new OkHttpClient();

    public static AdHttpClient getInstance() {
        return INSTANCE;
    }

    public void post(String content, HttpCallback callback) {
        String url = ContextHolder.getContext().getString(R.string.api_base_url) + "ad/report";
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(content, MediaType.get("text/plain; charset=utf-8"))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures carry -1 as the error code, which keeps them apart from HTTP
                // status codes.
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read before the status check. A missing
                // body becomes an empty string: a 500 with no body gives onFailure(500, "").
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(JsonUtil.fromJson(body, BaseResponse.class));
                } else {
                    callback.onFailure(response.code(), body);
                }
            }
        });
    }
}
