// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.location.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for location permission through the activity. Location counts as granted when fine or
 * coarse location is granted.
 */
public class PermissionsManager {

    /** Request code used for the permission request. */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 0;

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    private final PermissionsListener listener;

    public PermissionsManager(PermissionsListener listener) {
        this.listener = listener;
    }

    public static boolean areLocationPermissionsGranted(Context context) {
        return context.checkSelfPermission(FINE) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(COARSE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests fine and coarse location; first reports, through onExplanationNeeded, those the
     * activity should explain.
     */
    public void requestLocationPermissions(Activity activity) {
        String[] permissions = {FINE, COARSE};
        List<String> toExplain = new ArrayList<>();
        for (String p : permissions) {
            if (activity.shouldShowRequestPermissionRationale(p)) {
                toExplain.add(p);
            }
        }
        if (listener != null && !toExplain.isEmpty()) {
            listener.onExplanationNeeded(toExplain);
        }
        activity.requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
    }

    /** Forwards the result of its own request: granted when any requested permission was. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE || listener == null) {
            return;
        }
        boolean granted = false;
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        listener.onPermissionResult(granted);
    }
}
