package com.fennovel.kmwnl;

import android.app.Application;

import com.common.base.ContextHolder;

/** The application: sets up the shared context first. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.init(this);
    }
}
