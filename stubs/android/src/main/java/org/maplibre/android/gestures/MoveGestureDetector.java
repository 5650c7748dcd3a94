// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.gestures;

import android.content.Context;

/** The drag detector handed to MapLibreMap.OnMoveListener; carries no gesture data here. */
public class MoveGestureDetector {

    private final Context context;

    public MoveGestureDetector(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
