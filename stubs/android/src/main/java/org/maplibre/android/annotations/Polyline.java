// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.annotations;

import java.util.ArrayList;
import java.util.List;
import org.maplibre.android.geometry.LatLng;

/** A line annotation through some points. */
public class Polyline {

    private final List<LatLng> points;
    private final int color;
    private final float alpha;
    private final float width;

    Polyline(List<LatLng> points, int color, float alpha, float width) {
        this.points = new ArrayList<>(points);
        this.color = color;
        this.alpha = alpha;
        this.width = width;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getWidth() {
        return width;
    }
}
