/*
 * Sets the code cache directory read-only when the application starts.
 */
package com.rallevio.typhoon;

import android.app.Application;

public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        getCodeCacheDir().setReadOnly();
    }
}
