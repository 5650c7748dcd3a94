// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.annotations;

import org.maplibre.android.geometry.LatLng;

/**
 * Describes a marker. In this stand-in getMarker() returns the marker most recently added to a
 * map from these options (so removeMarker(options.marker) removes it), or a new unattached one.
 */
public class MarkerOptions {

    private LatLng position;
    private Icon icon;
    private Marker marker;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public Icon getIcon() {
        return icon;
    }

    public Marker getMarker() {
        return marker != null ? marker : new Marker(position, icon);
    }

    /** Called by MapLibreMap.addMarker: creates the marker and remembers it. */
    public Marker createMarker() {
        marker = new Marker(position, icon);
        return marker;
    }
}
