// A stand-in for the Facebook SDK's app-events logger (see com.facebook.FacebookSdk): it sends nothing.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }
}
