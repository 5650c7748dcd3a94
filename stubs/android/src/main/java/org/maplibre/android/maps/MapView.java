// Stand-in for the MapLibre Android SDK (org.maplibre.android), because the real SDK is a native
// OpenGL map renderer that cannot run under Robolectric (issue decision). It keeps map state in
// memory so the screens run and tests can inspect it; it draws nothing.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty FrameLayout that owns one MapLibreMap. getMapAsync hands the map over in a post to the
 * main looper (never after onDestroy). The lifecycle calls are only recorded (getLifecycleState).
 */
public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MapLibreMap map;
    private String lifecycleState = "initialized";
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new MapLibreMap(this);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycleState = "created";
    }

    public void onStart() {
        lifecycleState = "started";
    }

    public void onResume() {
        lifecycleState = "resumed";
    }

    public void onPause() {
        lifecycleState = "paused";
    }

    public void onStop() {
        lifecycleState = "stopped";
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        lifecycleState = "destroyed";
        destroyed = true;
        map.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Stand-in inspection: the last lifecycle call seen: "initialized", "created", "started",
     * "resumed", "paused", "stopped" or "destroyed".
     */
    public String getLifecycleState() {
        return lifecycleState;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    Handler getMainHandler() {
        return mainHandler;
    }
}
