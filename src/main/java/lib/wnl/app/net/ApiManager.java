/*
 * Builds one Retrofit client on first use and hands out the ApiService proxy it creates.
 * getInstance uses double-checked locking on the volatile field, so threads racing on the first
 * call still share a single client. The base URL comes from resources through ContextHolder in the
 * constructor, so that holder needs a context before the first getInstance call.
 */
package lib.wnl.app.net;

import com.common.base.ContextHolder;
import com.fuqi.wnl.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Holds the one Retrofit client; the server address is the string resource api_base_url. */
public class ApiManager {
    private static volatile ApiManager instance;
    private final ApiService api;

    private ApiManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ContextHolder.getContext().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Synchronous calls: the callers choose the thread with subscribeOn(Schedulers.io()).
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();
        api = retrofit.create(ApiService.class);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                // Checked again inside the lock because a thread that waited here must not build a
                // second client.
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
