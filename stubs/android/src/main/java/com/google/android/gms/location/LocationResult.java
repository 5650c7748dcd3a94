// Stand-in for Google Play services location/tasks (com.google.android.gms), because the real
// library needs the Play services app on a device (issue decision). It works over the platform
// LocationManager, so a test can feed locations (e.g. Robolectric ShadowLocationManager).
package com.google.android.gms.location;

import android.location.Location;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A batch of locations, oldest first. */
public final class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
