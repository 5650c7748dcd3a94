// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.location;

import org.maplibre.android.location.modes.CameraMode;
import org.maplibre.android.location.modes.RenderMode;

/**
 * The user-location puck's settings; only stored. Enabling it before activation throws
 * IllegalStateException.
 */
public final class LocationComponent {

    private LocationComponentActivationOptions activationOptions;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;

    /** Created by MapLibreMap. */
    public LocationComponent() {
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        activationOptions = options;
    }

    /** Stand-in inspection: whether activateLocationComponent has been called. */
    public boolean isLocationComponentActivated() {
        return activationOptions != null;
    }

    /** Stand-in inspection: the options of the last activation, or null. */
    public LocationComponentActivationOptions getActivationOptions() {
        return activationOptions;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (activationOptions == null) {
            throw new IllegalStateException("The LocationComponent has to be activated first");
        }
        this.enabled = enabled;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
