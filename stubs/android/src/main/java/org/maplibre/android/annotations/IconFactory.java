// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Makes {@link Icon}s from bitmaps or drawable resources (vector or bitmap). */
public final class IconFactory {

    private static IconFactory instance;

    private final Context context;
    private int nextId;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new IconFactory(app != null ? app : context);
        }
        return instance;
    }

    public Icon fromBitmap(Bitmap bitmap) {
        return new Icon("icon_" + (nextId++), bitmap);
    }

    /** Renders the drawable at its intrinsic size (at least 1x1). */
    public Icon fromResource(int resourceId) {
        Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return fromBitmap(bitmap);
    }
}
