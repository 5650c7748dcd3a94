// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.location;

import android.content.Context;
import org.maplibre.android.maps.Style;

/** What the location component is activated with. */
public final class LocationComponentActivationOptions {

    private final Context context;
    private final Style style;
    private final boolean useDefaultLocationEngine;

    private LocationComponentActivationOptions(Builder builder) {
        context = builder.context;
        style = builder.style;
        useDefaultLocationEngine = builder.useDefaultLocationEngine;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder(context, fullyLoadedMapStyle);
    }

    public Context context() {
        return context;
    }

    public Style style() {
        return style;
    }

    public boolean useDefaultLocationEngine() {
        return useDefaultLocationEngine;
    }

    public static final class Builder {

        private final Context context;
        private final Style style;
        private boolean useDefaultLocationEngine = true;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder useDefaultLocationEngine(boolean use) {
            useDefaultLocationEngine = use;
            return this;
        }

        /** Needs a fully loaded style, as the real component does. */
        public LocationComponentActivationOptions build() {
            if (style == null || !style.isFullyLoaded()) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions"
                        + " must be fully loaded");
            }
            return new LocationComponentActivationOptions(this);
        }
    }
}
