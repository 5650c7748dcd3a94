// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.annotations;

import android.graphics.Bitmap;

/** A marker image. */
public class Icon {

    private final String id;
    private final Bitmap bitmap;

    Icon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
