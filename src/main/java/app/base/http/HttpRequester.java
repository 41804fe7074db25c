/*
 * Holds HttpCallback, through which AdHttpClient reports a parsed report response or a failure.
 */
package app.base.http;

import com.dorromex.baselib.base.http.BaseResponse;

/** Plain HTTP requests' result callback. */
public class HttpRequester {

    public interface HttpCallback {
        void onFailure(int error, String failInfo);

        void onSuccess(BaseResponse response);
    }
}
