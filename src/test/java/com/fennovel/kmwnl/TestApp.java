package com.fennovel.kmwnl;

/** Test application (robolectric.properties: application=...): prepares ARouter before App.onCreate calls ARouter.init. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ARouterTestSupport.prepare(this);
        super.onCreate();
    }
}
