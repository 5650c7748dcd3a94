// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.maps;

import java.util.ArrayList;
import java.util.List;
import org.maplibre.android.annotations.Marker;
import org.maplibre.android.annotations.MarkerOptions;
import org.maplibre.android.annotations.Polyline;
import org.maplibre.android.annotations.PolylineOptions;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.gestures.MoveGestureDetector;
import org.maplibre.android.location.LocationComponent;

/**
 * In-memory map: camera, style, markers, polylines, UI flags and location component. Camera
 * updates (move/animate/ease) apply at once. A style "loads" in a post to the main looper.
 * simulateMove(LatLng) lets a test play a user drag through the OnMoveListeners.
 */
public final class MapLibreMap {

    /** MapLibre's largest zoom level, used when fitting bounds. */
    private static final double MAX_ZOOM = 25.5;
    /** Logical pixel size of a map tile at zoom 0 (the world is 512 * 2^zoom wide). */
    private static final double TILE_SIZE = 512;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();

    private CameraPosition cameraPosition =
            new CameraPosition(new LatLng(0.0, 0.0), 0.0, 0.0, 0.0);
    private CameraUpdate lastCameraUpdate;
    private int lastCameraDuration;
    private Style style;
    private Style loadingStyle;

    MapLibreMap(MapView mapView) {
        this.mapView = mapView;
    }

    void onDestroy() {
        moveListeners.clear();
        styleWaiters.clear();
    }

    // ---- UI / location ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    // ---- style ----

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /** The style replaces the current one once the main looper runs; then the callback fires. */
    public void setStyle(Style.Builder builder, final Style.OnStyleLoaded callback) {
        final Style newStyle = new Style(builder);
        loadingStyle = newStyle;
        style = null;
        mapView.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mapView.isDestroyed() || loadingStyle != newStyle) {
                    return;
                }
                loadingStyle = null;
                newStyle.setLoaded();
                style = newStyle;
                if (callback != null) {
                    callback.onStyleLoaded(newStyle);
                }
                List<Style.OnStyleLoaded> waiters = new ArrayList<>(styleWaiters);
                styleWaiters.clear();
                for (Style.OnStyleLoaded waiter : waiters) {
                    waiter.onStyleLoaded(newStyle);
                }
            }
        });
    }

    /** The loaded style, or null while none is loaded. */
    public Style getStyle() {
        return style;
    }

    /** Calls back at once if a style is loaded, otherwise when the next one loads. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            styleWaiters.add(onStyleLoaded);
        }
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        applyCameraUpdate(update, 0);
    }

    public void animateCamera(CameraUpdate update) {
        applyCameraUpdate(update, 300);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        applyCameraUpdate(update, durationMs);
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
        applyCameraUpdate(update, durationMs);
    }

    private void applyCameraUpdate(CameraUpdate update, int durationMs) {
        CameraPosition next = update.getCameraPosition(this);
        lastCameraUpdate = update;
        lastCameraDuration = durationMs;
        if (next != null) {
            cameraPosition = next;
        }
    }

    /** Stand-in inspection: the last update passed to move/animate/easeCamera, or null. */
    public CameraUpdate getLastCameraUpdate() {
        return lastCameraUpdate;
    }

    /** Stand-in inspection: the duration (ms) of the last camera update; 0 for moveCamera. */
    public int getLastCameraUpdateDuration() {
        return lastCameraDuration;
    }

    /**
     * The camera that fits the bounds inside the view minus padding (left, top, right, bottom,
     * in px), on a Web Mercator world of 512 * 2^zoom dp. If the padding leaves no room, the
     * bounds are fitted to the whole view; before the view has a size, the current zoom is kept
     * and the bounds are centred.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding,
                                                   double bearing, double tilt) {
        float density = mapView.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1f;
        }
        double viewW = mapView.getWidth() / density;
        double viewH = mapView.getHeight() / density;
        double left = padding[0] / density;
        double top = padding[1] / density;
        double right = padding[2] / density;
        double bottom = padding[3] / density;
        if (viewW - left - right <= 0 || viewH - top - bottom <= 0) {
            left = top = right = bottom = 0;
        }
        double availW = viewW - left - right;
        double availH = viewH - top - bottom;

        double x0 = mercatorX(bounds.getLonWest());
        double x1 = mercatorX(bounds.getLonEast());
        double y0 = mercatorY(bounds.getLatNorth());
        double y1 = mercatorY(bounds.getLatSouth());

        double zoom;
        if (availW <= 0 || availH <= 0) {
            zoom = cameraPosition.zoom;
        } else {
            double zx = (x1 - x0) > 0 ? log2(availW / (TILE_SIZE * (x1 - x0))) : MAX_ZOOM;
            double zy = (y1 - y0) > 0 ? log2(availH / (TILE_SIZE * (y1 - y0))) : MAX_ZOOM;
            zoom = Math.max(0, Math.min(MAX_ZOOM, Math.min(zx, zy)));
        }
        double worldSize = TILE_SIZE * Math.pow(2, zoom);
        // The view centre sits off the bounds centre by half the padding difference.
        double cx = (x0 + x1) / 2 + ((right - left) / 2) / worldSize;
        double cy = (y0 + y1) / 2 + ((bottom - top) / 2) / worldSize;
        LatLng center = new LatLng(latitudeOf(cy), longitudeOf(cx));
        return new CameraPosition(center, zoom, tilt, bearing);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    private static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    // ---- annotations ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.createMarker();
        marker.setMapLibreMap(this);
        markers.add(marker);
        return marker;
    }

    /** Removes that marker object (identity); unknown markers are ignored. */
    public void removeMarker(Marker marker) {
        if (marker != null && markers.remove(marker)) {
            marker.setMapLibreMap(null);
        }
    }

    /** Stand-in inspection (also a real API): the markers now on the map. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = options.createPolyline();
        polylines.add(polyline);
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Removes every marker and polyline. */
    public void clear() {
        for (Marker marker : markers) {
            marker.setMapLibreMap(null);
        }
        markers.clear();
        polylines.clear();
    }

    // ---- gestures ----

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    /**
     * Stand-in test hook: plays a user drag that ends with the camera on target: onMoveBegin,
     * camera moved (zoom, tilt and bearing kept), onMove, onMoveEnd.
     */
    public void simulateMove(LatLng target) {
        MoveGestureDetector detector = new MoveGestureDetector(mapView.getContext());
        List<OnMoveListener> listeners = new ArrayList<>(moveListeners);
        for (OnMoveListener l : listeners) {
            l.onMoveBegin(detector);
        }
        cameraPosition = new CameraPosition.Builder(cameraPosition).target(target).build();
        for (OnMoveListener l : listeners) {
            l.onMove(detector);
        }
        for (OnMoveListener l : listeners) {
            l.onMoveEnd(detector);
        }
    }

    /** Drag callbacks. */
    public interface OnMoveListener {

        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }
}
