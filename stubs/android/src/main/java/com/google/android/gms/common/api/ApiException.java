// Stand-in for Google Play services location/tasks (com.google.android.gms), because the real
// library needs the Play services app on a device (issue decision). It works over the platform
// LocationManager, so a test can feed locations (e.g. Robolectric ShadowLocationManager).
package com.google.android.gms.common.api;

/** A failed Play services call with its status code. */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
