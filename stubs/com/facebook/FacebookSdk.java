// Stand-in for the Facebook Android SDK: the SDK's init state (application context, application id from the
// manifest meta-data, background executor) and version. No Facebook server is reached.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class FacebookSdk {
    private static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";
    private static Context applicationContext;
    private static String applicationId;

    // What the SDK's init provider does when the app starts.
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            applicationId = info.metaData != null ? info.metaData.getString(APPLICATION_ID_PROPERTY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            // IllegalStateException here, where the real SDK throws its
            // FacebookSdkNotInitializedException.
            throw new IllegalStateException("The SDK has not been initialized");
        }
        return applicationContext;
    }

    public static synchronized String getApplicationId() {
        getApplicationContext();
        return applicationId;
    }

    public static String getSdkVersion() {
        return "8.2.0";
    }

    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
