package com.fennovel.kmwnl;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Makes ARouter usable under Robolectric without touching ARouter:
 * ARouter normally lists com.alibaba.android.arouter.routes.* by opening the APK's dex files
 * (Robolectric has none: ApplicationInfo.sourceDir is the aapt resource APK and DexFile fails), so
 * we list that package on the JVM class path instead and write the result where ARouter caches it
 * (SharedPreferences "SP_AROUTER_CACHE"), together with the current version so that
 * PackageUtils.isNewVersion() is false. Works only when ARouter.openDebug() was NOT called
 * (debug mode always rescans). Also resets ARouter's static "initialised" flags: Robolectric
 * reuses its sandbox class loader across tests, so ARouter would otherwise keep the first test's
 * Application as its context.
 */
public final class ARouterTestSupport {
    private ARouterTestSupport() {}

    public static void prepare(Context app) {
        try {
            reset();
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routeClasses())
                    .putString("LAST_VERSION_NAME", pi.versionName)
                    .putInt("LAST_VERSION_CODE", pi.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void reset() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    /** Top-level classes in com.alibaba.android.arouter.routes found on the class path. */
    public static Set<String> routeClasses() throws Exception {
        String pkg = "com/alibaba/android/arouter/routes";
        Set<String> out = new HashSet<>();
        Enumeration<URL> urls = ARouterTestSupport.class.getClassLoader().getResources(pkg);
        while (urls.hasMoreElements()) {
            URL u = urls.nextElement();
            if ("file".equals(u.getProtocol())) {
                File[] files = new File(u.toURI()).listFiles();
                if (files != null) for (File f : files) add(out, f.getName());
            } else if ("jar".equals(u.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(pkg + "/") && n.indexOf('/', pkg.length() + 1) < 0) add(out, n.substring(pkg.length() + 1));
                    }
                }
            }
        }
        return out;
    }

    private static void add(Set<String> out, String file) {
        if (!file.endsWith(".class")) return;
        String simple = file.substring(0, file.length() - 6);
        // generated names are ARouter$$Root$$<module>, ARouter$$Group$$<group>, ...; skip their inner classes
        if (simple.matches("ARouter\\$\\$[A-Za-z]+\\$\\$[A-Za-z0-9_]+")) out.add("com.alibaba.android.arouter.routes." + simple);
    }

    private static void setStatic(String cls, String name, Object v) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, v);
    }
}
