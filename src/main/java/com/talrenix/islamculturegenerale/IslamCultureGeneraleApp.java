/*
 * Application subclass that adds nothing beyond the default startup.
 */
package com.talrenix.islamculturegenerale;

import android.app.Application;

public class IslamCultureGeneraleApp extends Application {

    public void onCreate() {
        super.onCreate();
    }

}
