/*
 * Returns the application context that MyApplication saved in onCreate, or null before that.
 */
package com.obsatix.app.utils;

import android.content.Context;

import com.obsatix.app.application.MyApplication;

public class AppContextUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }
}
