// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.annotations;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

/** A point annotation. Moving it just changes its stored position. */
public class Marker {

    private LatLng position;
    private Icon icon;
    private MapLibreMap map;

    Marker(LatLng position, Icon icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Icon getIcon() {
        return icon;
    }

    /** The map showing this marker, or null once removed (or never added). */
    public MapLibreMap getMapLibreMap() {
        return map;
    }

    /** Called by MapLibreMap when the marker is added (map) or removed (null). */
    public void setMapLibreMap(MapLibreMap map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return "Marker [position[" + position + "]]";
    }
}
