// Stand-in for Google Play services location/tasks (com.google.android.gms), because the real
// library needs the Play services app on a device (issue decision). It works over the platform
// LocationManager, so a test can feed locations (e.g. Robolectric ShadowLocationManager).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

/**
 * A failure the user can fix. Here it is always "location is off": the resolution opens the
 * system location settings screen for a result.
 */
public class ResolvableApiException extends ApiException {

    private static final long serialVersionUID = 1L;

    public ResolvableApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    /** Starts Settings.ACTION_LOCATION_SOURCE_SETTINGS with activity.startActivityForResult. */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startActivityForResult(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
