// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.camera;

import org.maplibre.android.maps.MapLibreMap;

/** A change of camera, resolved against the map's current position. */
public interface CameraUpdate {

    CameraPosition getCameraPosition(MapLibreMap map);
}
