/*
 * Cold-start splash screen that holds the app behind a user agreement and a permission request,
 * shows a splash ad and then routes to the home page. onCreate drops duplicate new-task launches
 * and starts a background fetch of the bottom tabs into Prefs. It then either shows the agreement
 * dialog or goes straight to the ad manager reset and the permission check. The permission step
 * leads to loadSplashAd, and the ad's end reaches finishIfReady. That method uses the same
 * readyToExit handshake with onPause and onResume, so navigation happens only while this screen is
 * in the foreground.
 */
package com.fennovel.kmwnl.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fuqi.wnl.R;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.dorromex.baselib.base.BaseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ads.core.AdManager;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.AdStrategy;

import lib.common.ad.AdHelper;
import lib.common.base.AppConfig;
import lib.common.base.widget.dialog.AgreementDialog;
import lib.common.base.util.DisplayUtil;
import lib.common.base.res.ResUtil;
import lib.common.support.analytics.Analytics;
import lib.common.support.prefs.Prefs;
import com.common.base.json.JsonUtil;
import lib.wnl.app.util.SplashAdListener;
import lib.wnl.app.util.track.AdTracker;
import lib.wnl.app.util.track.TrackEvent;
import lib.wnl.app.util.track.event.EventKey;
import lib.wnl.app.net.ApiManager;

import java.util.HashMap;

@Route(path = "/wnl/splash")
public class SplashActivity extends BaseActivity {
    public boolean readyToExit;
    public RxPermissions permissionRequest;
    public AdHelper adHelper;
    public AgreementDialog agreementDialog;
    public FrameLayout adContainer;
    public RelativeLayout bottomLog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window feature and flags are set before super.onCreate and setContentView, since
        // requestWindowFeature must come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Analytics.onEvent(EventKey.V_OPEN_SPLASH);
        // 非任务栈根且以 NEW_TASK 方式启动时直接关闭
        if (!this.isTaskRoot() && isNewTaskLaunch(getIntent())) {
            // Returning here skips layout, the dialog, the permissions and the ad, so nothing else
            // starts for this duplicate instance.
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).fullScreen(true);

        initSplashViews();
        showAgreementOrInit();

        Analytics.onEvent(EventKey.V_SPLASH_START);

    }

    @Override
    public void onBackPressed() {
        // 开屏页屏蔽返回键
    }

    /**
     * Masks the intent flags with FLAG_ACTIVITY_NEW_TASK, so other flags set alongside it do not
     * change the answer. A null intent counts as not a new-task launch.
     */
    public final boolean isNewTaskLaunch(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean isNewTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK;
        return isNewTask;
    }

    public final void initSplashViews() {
        adContainer = findViewById(R.id.frame_splash_ad);
        bottomLog = findViewById(R.id.rel_bottom_log);
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLog.getLayoutParams();
            // 18% of the status bar height, truncated to an int, as on the hot-start splash.
            params.height = (int) (statusBarHeight * 0.18f);
        }
        // The tab fetch starts here and is not awaited, so navigation home can happen before it
        // completes.
        fetchBottomTabs();
    }

    /**
     * The first call sets the flag; the second navigates to the home route and then finishes. When
     * the ad ends in the foreground, onResume has already set the flag, so one call is enough.
     */
    public final void finishIfReady() {
        if (readyToExit) {
            ARouter.getInstance().build("/wnl/homepage").navigation();
            finish();
        } else {
            readyToExit = true;
        }
    }

    /**
     * 获得tab
     */
    public final void fetchBottomTabs() {
        ApiManager.getInstance().getApi()
                .getBottomTabs(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                        // Stores the tab list as JSON. Errors are ignored, so any value stored
                        // earlier stays in place.
                        if (content != null && content.data != null) {
                            Prefs.putString("SP_BOTTOM_TABS", JsonUtil.toJson(content.data.getTab()));
                        }
                }, throwable -> {
                });

    }

    /**
     * The request is made once: both the result and the error handlers set the stored flag, so
     * later launches go straight to the ad.
     */
    public final void checkPermissions() {
        boolean permissionAsked = Prefs.getBoolean("sp_key_permission", false);
        if (permissionAsked == false) {
            permissionRequest = new RxPermissions(this);
            permissionRequest
                    .request(
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SYSTEM_ALERT_WINDOW
                    )
                    .subscribe(
                            this::onPermissionGranted,
                            this::onPermissionError
                    );
        } else {
            loadSplashAd();
        }
    }

    public final void loadSplashAd() {
        if (adHelper == null) {
            adHelper = new AdHelper();
        }
        AdRequestConfig config = new AdRequestConfig.Builder()
                .withContainer(adContainer)
                .withStrategy(AdStrategy.SPLASH)
                .withPlaceId("10019splash9C")
                .build();

        // onFail and onDismiss both end the splash through onSplashFinished; onSuccess and onClick
        // only record tracking events.
        adHelper.load(this, config, new SplashAdListener(AdStrategy.SPLASH) {

            @Override
            public void onClick(AdPlatform adPlatform) {
                AdTracker.instance.track(adPlatform, TrackEvent.CLICK);
            }

            @Override
            public void onFail(AdPlatform adPlatform, String adErrorCode, String adErrorMsg, String errorJson, boolean isCallback) {
                AdTracker.instance.track(adPlatform, TrackEvent.ERROR, errorJson);
                onSplashFinished(SplashActivity.this);
            }

            @Override
            public void onSuccess(AdPlatform adPlatform) {
                AdTracker.instance.track(adPlatform, TrackEvent.SHOW);
            }

            @Override
            public void onDismiss(AdPlatform adPlatform, boolean click) {
                AdTracker.instance.track(adPlatform, TrackEvent.SKIPCLICK);
                onSplashFinished(SplashActivity.this);
            }

            @Override
            public void onRender(View adView, AdPlatform adPlatform, String jsonStr) {

            }
        });
    }

    public final void showAgreementOrInit() {
        // needAgreement decides whether the dialog holds up startup; both branches reset AdManager
        // before checking permissions.
        if (AppConfig.getInstance().needAgreement()) {
            // Replaces the _APP_NAME_ marker in the agreement text with the app name.
            String content = ResUtil.getString(R.string.agreement).replace("_APP_NAME_",ResUtil.getString(com.qq.e.R.string.app_name));
            agreementDialog = new AgreementDialog(this, content, ResUtil.getString(com.qq.e.R.string.app_name));
            agreementDialog.setListener(new AgreementDialog.Listener() {
                @Override
                public void onAgree() {
                    // Accepting resets the ad manager before permissions and ads start.
                    // The agreement is marked only after that chain has begun.
                    AdManager.getInstance().destroy();
                    checkPermissionsIfNeeded(SplashActivity.this);
                    Prefs.putBoolean("sp_key_agreement", false);
                    AppConfig.getInstance().markAgreed();
                }

                @Override
                public void onDisagree() {
                    // Declining closes the splash without navigating home.
                    finish();
                }
            });
            agreementDialog.show();
        } else {
            AdManager.getInstance().destroy();
            checkPermissions();
        }
    }


    @Override
    public void onDestroy() {
        // Releases the ad helper before the base class tears down the activity.
        if (adHelper != null) {
            adHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that an ad or permission result arriving while paused only sets the flag, and
        // navigation home waits for onResume.
        readyToExit = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True here means the splash ended while paused, so navigate now. Otherwise the flag is
        // set so that the ad's end navigates directly.
        if (readyToExit) {
            finishIfReady();
        }
        readyToExit = true;
    }


    /**
     * Static pass-through to checkPermissions, called from the agreement listener.
     */
    public static void checkPermissionsIfNeeded(SplashActivity activity) {
        activity.checkPermissions();
    }

    /**
     * Static pass-through to finishIfReady, called from the ad listener.
     */
    public static void onSplashFinished(SplashActivity activity) {
        activity.finishIfReady();
    }

    /**
     * The granted value, true only when every requested permission is granted, is ignored: the ad
     * loads either way.
     */
    private void onPermissionGranted(Boolean granted) throws Throwable {
        Prefs.putBoolean("sp_key_permission", true);
        loadSplashAd();
    }

    /**
     * On error the ad is skipped and the splash moves straight to finishIfReady, which still waits
     * for the foreground handshake.
     */
    private void onPermissionError(Throwable throwable) throws Throwable {
        Prefs.putBoolean("sp_key_permission", true);
        finishIfReady();
    }
}
