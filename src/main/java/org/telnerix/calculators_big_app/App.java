package org.telnerix.calculators_big_app;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps its context for code that runs without one of its own, such as
 * AlarmReceiver's notification.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
