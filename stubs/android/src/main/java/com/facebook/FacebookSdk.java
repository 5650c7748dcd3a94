// A stand-in for the Facebook SDK (app events: ads attribution). The served SDK is built on the
// pre-AndroidX support library, and it reports to Facebook's servers; this one does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
