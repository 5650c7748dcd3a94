// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.camera;

import org.maplibre.android.maps.MapLibreMap;

/** Builds the camera updates the app uses. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                return cameraPosition;
            }

            @Override
            public String toString() {
                return "newCameraPosition(" + cameraPosition + ")";
            }
        };
    }

    /** Keeps target, tilt and bearing; changes only the zoom. */
    public static CameraUpdate zoomTo(final double zoom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                return new CameraPosition.Builder(map.getCameraPosition()).zoom(zoom).build();
            }

            @Override
            public String toString() {
                return "zoomTo(" + zoom + ")";
            }
        };
    }
}
