package com.fennovel.kmwnl;

import ad.config.AdService;
import ads.core.AdManager;

/**
 * Test application (robolectric.properties: application=...): prepares ARouter before App.onCreate
 * calls ARouter.init. Robolectric keeps static state across tests, so the ad singletons are
 * dropped first: each test starts like a new process.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ARouterTestSupport.prepare(this);
        AdService.instance = null;
        AdManager.instance = null;
        super.onCreate();
    }
}
