package com.fennovel.kmwnl;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.base.ContextHolder;

import ad.config.AdService;
import ads.core.AdManager;
import ads.core.AdParams;

/** The application: shared context, routes, then the ad layer with the server's ad config. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.init(this);
        ARouter.init(this);
        AdManager.getInstance().init(this, new AdParams.Builder().withEnabled(true).build(), new AppAdSdkProvider());
        AdService.getInstance().fetchConfig();
    }
}
