package com.ixnerex.utility;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest; keeps the application context so classes without
 * one of their own, such as DataBaseManager, can reach it.
 */
public class ApplicationContextProvider extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
