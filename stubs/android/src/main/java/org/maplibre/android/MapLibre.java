// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android;

import android.content.Context;

/** Process-wide entry point; only remembers the application context. */
public final class MapLibre {

    private static MapLibre instance;

    private final Context context;

    private MapLibre(Context context) {
        this.context = context;
    }

    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MapLibre(app != null ? app : context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
