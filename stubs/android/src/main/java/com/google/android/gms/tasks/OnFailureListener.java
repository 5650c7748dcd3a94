// Stand-in for Google Play services location/tasks (com.google.android.gms), because the real
// library needs the Play services app on a device (issue decision). It works over the platform
// LocationManager, so a test can feed locations (e.g. Robolectric ShadowLocationManager).
package com.google.android.gms.tasks;

/** Called with the exception of a failed Task. */
public interface OnFailureListener {

    void onFailure(Exception e);
}
