// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.maps;

/** Receives the map from MapView.getMapAsync. */
public interface OnMapReadyCallback {

    void onMapReady(MapLibreMap mapLibreMap);
}
