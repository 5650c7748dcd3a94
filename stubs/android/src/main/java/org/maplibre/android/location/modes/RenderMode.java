// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.location.modes;

/** How the user location is drawn. */
public final class RenderMode {

    /** A plain puck (the default). */
    public static final int NORMAL = 18;
    /** A puck with a compass bearing. */
    public static final int COMPASS = 4;

    private RenderMode() {
    }
}
