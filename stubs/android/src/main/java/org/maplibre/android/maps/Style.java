// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.maps;

/** A map style identified by its URI. "Loading" is a post to the main looper (no network). */
public class Style {

    private final Builder builder;
    private boolean fullyLoaded;

    Style(Builder builder) {
        this.builder = builder;
    }

    public String getUri() {
        return builder.getUri();
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    void setLoaded() {
        fullyLoaded = true;
    }

    public interface OnStyleLoaded {

        void onStyleLoaded(Style style);
    }

    public static class Builder {

        private String uri;

        public Builder() {
        }

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public String getUri() {
            return uri;
        }
    }
}
