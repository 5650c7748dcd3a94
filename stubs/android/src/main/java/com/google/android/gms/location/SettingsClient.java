// Stand-in for Google Play services location/tasks (com.google.android.gms), because the real
// library needs the Play services app on a device (issue decision). It works over the platform
// LocationManager, so a test can feed locations (e.g. Robolectric ShadowLocationManager).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

/** Checks whether the device location settings allow location. */
public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * Succeeds when the GPS or network provider is enabled; otherwise fails with a
     * ResolvableApiException(RESOLUTION_REQUIRED) whose resolution opens location settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && (isEnabled(lm, LocationManager.GPS_PROVIDER)
                || isEnabled(lm, LocationManager.NETWORK_PROVIDER))) {
            return Task.forResult(new LocationSettingsResponse());
        }
        return Task.forException(new ResolvableApiException(
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is turned off"));
    }

    private static boolean isEnabled(LocationManager lm, String provider) {
        try {
            return lm.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
