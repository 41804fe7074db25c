package com.common.base;

import android.app.Application;
import android.content.Context;

/** Holds the application context for code that has none of its own. */
public class ContextHolder {
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}
