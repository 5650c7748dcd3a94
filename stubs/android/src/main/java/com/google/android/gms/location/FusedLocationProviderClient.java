// Stand-in for Google Play services location/tasks (com.google.android.gms), because the real
// library needs the Play services app on a device (issue decision). It works over the platform
// LocationManager, so a test can feed locations (e.g. Robolectric ShadowLocationManager).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Location updates from the platform LocationManager: every provider except "passive" is
 * listened to (minimum time and distance 0; the request's intervals are not applied), and each
 * location reaches the callback as a one-location LocationResult on the given looper.
 */
public class FusedLocationProviderClient {

    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null looper means the calling thread's looper. Re-requesting with the same callback
     * replaces the earlier registration. Without location permission the task fails with the
     * SecurityException and nothing is registered.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request,
                                             final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Not on a looper thread and no looper given");
            }
        }
        removeLocationUpdates(callback);
        LocationManager lm = locationManager();
        if (lm == null) {
            return Task.forException(new IllegalStateException("No LocationManager"));
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(
                        LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : lm.getAllProviders()) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                try {
                    lm.requestLocationUpdates(provider, 0L, 0f, listener, looper);
                } catch (IllegalArgumentException ignored) {
                    // Provider vanished in between; skip it.
                }
            }
        } catch (SecurityException e) {
            lm.removeUpdates(listener);
            return Task.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        LocationManager lm = locationManager();
        if (listener != null && lm != null) {
            lm.removeUpdates(listener);
        }
        return Task.forResult(null);
    }
}
