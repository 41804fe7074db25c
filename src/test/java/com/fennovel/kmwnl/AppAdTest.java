/*
 * Drives AdHelper.load against ad places and checks what reaches the container and the listener.
 * Some places come from the config a local ApiServer gives at app start, others are parsed from
 * inline JSON. Every test builds its Activity through start, which checks that the app points at
 * PORT and drains the main looper. Each load is then followed by idling the main looper for a set
 * time, so delayed callbacks run. The listener turns callbacks into short strings in events, so a
 * whole callback sequence is compared as one list string; the server and the Rx io hook are shared
 * by the whole class.
 */
package com.fennovel.kmwnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.common.base.json.JsonUtil;
import com.dorromex.ad.core.newstemplate.BaiduTemplateView;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.config.AdService;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.AdStrategy;
import ads.core.slot.EmptyAdListener;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.common.ad.AdHelper;
import server.ApiServer;

/** The ad layer from App's start: the server's config starts the ad SDKs and its places fill. */
@RunWith(RobolectricTestRunner.class)
public class AppAdTest {
    /**
     * Must equal the port in R.string.api_base_url; start asserts this, so the app's requests
     * reach this server.
     */
    private static final int PORT = 18080;
    private static ApiServer server;
    private final List<String> events = new ArrayList<>();

    /** Runs before App.onCreate: its fetchConfig then reaches the server on the calling thread. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(PORT);
        // Rx work scheduled on io then runs on the subscribing thread, so a request has finished
        // when its call returns instead of being left on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Drops any AdService left in this process, so the next one is built fresh and takes its
        // config from this server.
        AdService.instance = null;
    }

    @AfterClass
    public static void stopServer() {
        // Restores Rx's default schedulers, so later test classes do not inherit the trampoline
        // hook.
        RxJavaPlugins.reset();
        server.stop();
    }

    private Activity start(FrameLayout container) {
        // A base URL with another port would send the app's requests elsewhere, so this fails
        // early instead of showing up as a missing ad.
        assertEquals(PORT, Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        // Runs tasks already posted to the main looper, such as work left by application start,
        // before the Activity exists.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // setup takes the plain Activity through create, start and resume; the container becomes
        // its content so ad views are attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(container);
        return activity;
    }

    /**
     * Each callback appends one entry: success P, fail P, dismiss P, or done with its success flag
     * and place id; onFail drops the code and message, so only the platform is compared.
     */
    private final EmptyAdListener listener = new EmptyAdListener() {
        @Override
        public void onSuccess(AdPlatform platform) {
            events.add("success " + platform);
        }

        @Override
        public void onFail(AdPlatform platform, String code, String msg, String adSource, boolean isCallback) {
            events.add("fail " + platform);
        }

        @Override
        public void onDismiss(AdPlatform platform, boolean click) {
            events.add("dismiss " + platform);
        }

        @Override
        public void onWaterfallDone(boolean success, String placeId, String adSource, String loadInfo) {
            events.add("done " + success + " " + placeId);
        }
    };

    @Test
    public void templatePlaceFromServerLoadsIntoContainer() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Activity activity = start(container);

        // Only the place id is given, so the units come from the ad config the app fetched at
        // start; the other tests pass a parsed AdPlace instead.
        new AdHelper().load(activity, new AdRequestConfig.Builder().withContainer(container)
                .withPlaceId("10020template89").build(), listener);
        // Advances the main looper's clock by 200 ms, running the callbacks the load posted with
        // delays up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(1, container.getChildCount());
        // The success entry must come before the done entry, and the filling platform here is TT.
        assertEquals("[success TT, done true 10020template89]", events.toString());
    }

    /**
     * Parses place JSON written with single quotes and bare keys through JsonUtil into an AdPlace;
     * each adList entry names an adSource, its sdkPlaceId and its order.
     */
    private static AdBean.AdPlace place(String json) {
        return JsonUtil.fromJson(json, AdBean.AdPlace.class);
    }

    @Test
    public void gdtTemplateReportsOneShowAndAKsFeedWithoutContainerFailsAsKs() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Activity activity = start(container);
        new AdHelper().load(activity, new AdRequestConfig.Builder().withContainer(container)
                .withAdPlace(place("{placeId:'10020templateG',type:'template',adList:[{adSource:'gdt',sdkPlaceId:'887003001',order:1}]}")).build(), listener);
        // 500 ms here, longer than the other loads, before the gdt template is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, container.getChildCount());
        assertEquals("[success GDT, done true 10020templateG]", events.toString());

        // Clears the first load's entries so the next assertion sees only the ks load.
        events.clear();
        // No container is given, only autoplay; the ks unit then fails and, as the place's only
        // unit, ends the waterfall with done false.
        new AdHelper().load(activity, new AdRequestConfig.Builder().withAutoPlay(true)
                .withAdPlace(place("{placeId:'10020templateK',type:'template',adList:[{adSource:'ks',sdkPlaceId:'887003003',order:1}]}")).build(), listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[fail KS, done false 10020templateK]", events.toString());
    }

    /** A Baidu template view given a second ad shows only that one. */
    @Test
    public void baiduTemplateViewGivenANewAdShowsOnlyIt() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Activity activity = start(container);
        new AdHelper().load(activity, new AdRequestConfig.Builder().withContainer(container)
                .withAdPlace(place("{placeId:'10020templateB',type:'template',adList:[{adSource:'baidu',sdkPlaceId:'887003004',order:1}]}")).build(), listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The container's single child is the template view; its adContainer holds the loaded ad's
        // view.
        BaiduTemplateView view = (BaiduTemplateView) container.getChildAt(0);
        assertEquals(1, view.adContainer.getChildCount());

        List<NativeResponse> next = new ArrayList<>();
        // A second ad for the same sdk place id is loaded straight from the Baidu manager, outside
        // AdHelper; only onNativeLoad keeps anything.
        new BaiduNativeManager(activity, "887003004").loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            public void onNativeLoad(List<NativeResponse> ads) {
                next.addAll(ads);
            }

            public void onNativeFail(int code, String message) {
            }

            public void onNoAd(int code, String message) {
            }

            public void onLpClosed() {
            }

            public void onVideoDownloadFailed() {
            }

            public void onVideoDownloadSuccess() {
            }
        });
        // Runs the load callback that fills next; next.get(0) below needs at least one ad in it.
        shadowOf(Looper.getMainLooper()).idle();
        // setAdData takes an XAdNativeResponse, hence the cast of the loaded NativeResponse.
        view.setAdData((XAdNativeResponse) next.get(0));
        // Still one child: the new ad replaced the old view instead of being added beside it.
        assertEquals(1, view.adContainer.getChildCount());
    }

    /** A splash released between its show and the success report (100 ms later) reports nothing more. */
    @Test
    public void splashReleasedRightAfterItsShowReportsNoSuccess() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Activity activity = start(container);
        AdHelper helper = new AdHelper();
        helper.load(activity, new AdRequestConfig.Builder().withContainer(container).withStrategy(AdStrategy.SPLASH)
                .withAdPlace(place("{placeId:'10019splashK',type:'splash',adList:[{adSource:'ks',sdkPlaceId:'887001003',order:1}]}")).build(), listener);
        // idle runs due tasks without moving the clock, so the splash is shown while its delayed
        // success report is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        // Releasing here, before the clock moves, is the case under test.
        helper.release();
        // 200 ms is past the pending report's time, so it would run now if release had left it
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Not even the done entry appears: no callback at all is recorded after release within
        // these 200 ms.
        assertEquals("[]", events.toString());
    }

    @Test
    public void groMoreFirstTemplatePlaceWithoutAGroMoreIdFillsFromTheNextUnit() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Activity activity = start(container);
        // Marks AdService as not initialized before the SDKs are set up again from the config list
        // below.
        AdService.getInstance().initialized = false; // a config that gives GroMore no app id
        // The list has only a csj entry, so the gromore unit is left without an app id.
        AdService.getInstance().initSdksFromConfigs(JsonUtil.fromJson("{adConfigs:[{appType:'csj',appId:'5000003'}]}", AdBean.class).getAdConfigs());
        AdBean.AdPlace place = place("{placeId:'10020templateGM',type:'template',adList:["
                + "{adSource:'gromore',sdkPlaceId:'887003005',order:1},{adSource:'csj',sdkPlaceId:'887003002',order:2}]}");

        new AdHelper().load(activity, new AdRequestConfig.Builder().withContainer(container).withAdPlace(place).build(), listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(1, container.getChildCount());
        // The gromore unit (order 1) gives way and the csj unit (order 2) fills, reported as TT.
        assertEquals("[success TT, done true 10020templateGM]", events.toString());
    }

    @Test
    public void splashWaterfallFallsThroughToFillingUnitAndReports() throws Exception {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Activity activity = start(container);
        // gdt first, with an id the SDK refuses; csj second fills
        AdBean.AdPlace place = place("{placeId:'10019splash9C',type:'splash',adList:["
                + "{adSource:'csj',sdkPlaceId:'887001002',order:2},{adSource:'gdt',sdkPlaceId:'x1',order:1}]}");

        new AdHelper().load(activity, new AdRequestConfig.Builder().withContainer(container).withAdPlace(place)
                .withStrategy(AdStrategy.SPLASH).build(), listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(1, container.getChildCount());
        assertEquals("[success TT, done true 10019splash9C]", events.toString());
        // Reports reach the server from another thread, so this polls up to 50 times 100 ms, five
        // seconds in all, until two have arrived.
        for (int i = 0; i < 50 && server.reports.size() < 2; i++) {
            Thread.sleep(100);
        }
        String reports = server.reports.toString();
        // The waterfall's START and FINISH are keyed by the place id with _SPLASH appended.
        assertTrue(reports, reports.contains("\"10019splash9C_SPLASH\":\"START\"") && reports.contains("\"10019splash9C_SPLASH\":\"FINISH\""));
        // The backslash-quote forms match keys inside JSON text held as a string value in a
        // report, so errorInfo and result true sit one level down.
        assertTrue(reports, reports.contains("\\\"errorInfo\\\"") && reports.contains("\\\"result\\\":true"));
    }
}
