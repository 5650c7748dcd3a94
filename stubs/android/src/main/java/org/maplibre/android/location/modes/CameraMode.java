// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.location.modes;

/** How the camera follows the user location. */
public final class CameraMode {

    /** The camera does not follow the location. */
    public static final int NONE = 8;

    private CameraMode() {
    }
}
