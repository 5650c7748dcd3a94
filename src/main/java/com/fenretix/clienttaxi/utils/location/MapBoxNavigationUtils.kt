/*
 * Draws on a MapLibre map: route polylines with origin, destination and breakpoint markers, camera
 * moves fitted to a route, and driver markers kept per driver id. The marker icons are built once,
 * from drawables, at construction. Each drawing method takes a nullable map and leaves the map
 * alone when it is null, though driverMarkers and the cached bounds still change. clear,
 * drawRoute, drawRouteWith and redrawAllPoints wipe every annotation, driver markers included,
 * while driverMarkers keeps its entries.
 */
package com.fenretix.clienttaxi.utils.location

import android.content.Context
import androidx.core.content.ContextCompat
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.utils.ui.UIUtils
import org.maplibre.android.annotations.Icon
import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.Marker
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.annotations.PolylineOptions
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils

/**
 * Holds only a Context for resources, so one instance can draw on whichever map is passed to each
 * call.
 */
class MapBoxNavigationUtils(private val context: Context) {
    private val originMarker: Icon
    private val destinationMarker: Icon
    private val breakpoint: Icon
    private val destinationPoint: Icon
    private val driverPoint: Icon
    private var polyline: Polyline? = null

    val originPoint: Icon

    /**
     * Markers added by drawDriver, keyed by driver id, with at most one per id.
     */
    private val driverMarkers = HashMap<Int, Marker>()
    /**
     * Bounds of the last drawRouteWith route, null until that method runs; drawRoute does not set
     * it.
     */
    private var cachedLatLngBounds: LatLngBounds? = null

    init {
        val iconFactory = IconFactory.getInstance(context)
        originMarker = iconFactory.fromBitmap(UIUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_point_yellow))
        destinationMarker = iconFactory.fromBitmap(UIUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_point_purple))
        breakpoint = iconFactory.fromBitmap(UIUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_way_point_purple))
        destinationPoint = iconFactory.fromBitmap(UIUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_flat_point_purple))
        originPoint = iconFactory.fromBitmap(UIUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_flat_point_yellow))
        // The car icon is loaded straight from its resource, while the other icons are rasterised
        // from vector drawables.
        driverPoint = iconFactory.fromResource(R.drawable.ic_car_yellow)
    }

    fun decode(route: String?): List<Point> {
        // Decodes with precision 5, meaning five decimal places per coordinate; a null route
        // returns an empty list through the early return inside the argument.
        return PolylineUtils.decode(route ?: return emptyList(), 5)
    }

    /**
     * Points must be non-empty, because first() and last() below throw on an empty list. The whole
     * map is cleared first, so earlier routes and driver markers disappear.
     */
    fun drawRoute(mapboxMap: MapLibreMap?, points: List<Point>, breakpoints: List<LatLng>?) {
        clear(mapboxMap)

        val latLngList = ArrayList<LatLng>()

        // Each GeoJSON Point is converted to a LatLng with latitude first.
        for (i in points.indices) latLngList.add(LatLng(points[i].latitude(), points[i].longitude()))

        mapboxMap?.addPolyline(
            PolylineOptions()
                .addAll(latLngList)
                .color(ContextCompat.getColor(context, R.color.colorSelectedView))
                .alpha(1F)
                .width(4F)
        )

        breakpoints?.forEach {
            mapboxMap?.addMarker(MarkerOptions().position(it).icon(breakpoint))
        }

        mapboxMap?.addMarker(MarkerOptions().position(latLngList.first()).icon(originPoint))
        mapboxMap?.addMarker(MarkerOptions().position(latLngList.last()).icon(destinationPoint))

        val latLngBounds = LatLngBounds.Builder().includes(latLngList).build()

        // Padding is left, top, right, bottom in pixels, so the 1300 at the bottom keeps the
        // fitted route in the upper part of the view; bearing and tilt are both 0.
        val cameraPosition = mapboxMap?.getCameraForLatLngBounds(latLngBounds, intArrayOf(50, 50, 50, 1300), 0.0, 0.0)

        if (cameraPosition != null) {
            // Eases over 1000 ms; with a null map or no computed camera, the view stays as it is.
            mapboxMap?.easeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000)
        }
    }

    /**
     * This marker is not stored in driverMarkers, unlike in drawDriver, so only clearing the map
     * removes it.
     */
    fun drawDriverMarker(mapboxMap: MapLibreMap?, lat: Double, lng: Double) {
        mapboxMap?.addMarker(MarkerOptions().position(LatLng(lat, lng)).icon(driverPoint))
    }

    /**
     * Uses the same flat icon as route destinations, not the breakpoint icon.
     */
    fun drawBreakpointMarker(mapboxMap: MapLibreMap?, lat: Double, lng: Double) {
        mapboxMap?.addMarker(MarkerOptions().position(LatLng(lat, lng)).icon(destinationPoint))
    }

    /**
     * Leaves exactly three markers and no route line on a non-null map; driverMarkers is not
     * touched.
     */
    fun redrawAllPoints(mapboxMap: MapLibreMap?, driverPoints: LatLng, originPoints: LatLng, destinationPoints: LatLng) {
        mapboxMap?.clear()

        mapboxMap?.addMarker(MarkerOptions().position(originPoints).icon(originPoint))
        mapboxMap?.addMarker(MarkerOptions().position(driverPoints).icon(driverPoint))
        mapboxMap?.addMarker(MarkerOptions().position(destinationPoints).icon(destinationPoint))
    }

    fun drawRouteWith(mapboxMap: MapLibreMap?, origin: LatLng, destination: LatLng?, points: List<Point>, breakpoints: List<LatLng>?) {
        clear(mapboxMap)

        val latLngList = ArrayList<LatLng>()

        for (i in points.indices) latLngList.add(LatLng(points[i].latitude(), points[i].longitude()))
        // The origin is placed ahead of the decoded points and the destination, when given, after
        // them. For example, points [A, B] with origin O and a null destination give [O, A, B],
        // with the destination marker on B. Because the origin is always added, the list is never
        // empty.
        latLngList.add(0, origin)
        destination?.let {
            latLngList.add(it)
        }

        mapboxMap?.addPolyline(
            PolylineOptions()
                .addAll(latLngList)
                .color(ContextCompat.getColor(context, R.color.colorSelectedView))
                .alpha(1F)
                .width(4F)
        )

        breakpoints?.forEach {
            mapboxMap?.addMarker(MarkerOptions().position(it).icon(breakpoint))
        }

        mapboxMap?.addMarker(MarkerOptions().position(latLngList.first()).icon(originPoint))
        mapboxMap?.addMarker(MarkerOptions().position(latLngList.last()).icon(destinationPoint))

        // Cached for animateToCachedLatLngBounds, even when the map is null.
        cachedLatLngBounds = LatLngBounds.Builder().includes(latLngList).build()

        val cameraPosition = mapboxMap?.getCameraForLatLngBounds(cachedLatLngBounds!!, intArrayOf(50, 50, 50, 1300), 0.0, 0.0)
        cameraPosition?.let { mapboxMap?.easeCamera(CameraUpdateFactory.newCameraPosition(it), 1000) }
    }

    /**
     * Returns the camera to the last drawRouteWith route with the same padding and duration; does
     * nothing before such a route exists or with a null map.
     */
    fun animateToCachedLatLngBounds(mapboxMap: MapLibreMap?) {
        if (cachedLatLngBounds == null || mapboxMap == null) return

        val cameraPosition = mapboxMap.getCameraForLatLngBounds(
            cachedLatLngBounds!!, intArrayOf(50, 50, 50, 1300), 0.0, 0.0
        )
        cameraPosition?.let { mapboxMap.easeCamera(CameraUpdateFactory.newCameraPosition(it), 1000) }
    }

    fun drawDriver(mapboxMap: MapLibreMap?, id: Int, lat: Double, lng: Double) {
        val options = MarkerOptions().position(LatLng(lat, lng)).icon(driverPoint)
        // A restarted poll announces known drivers again; each keeps a single marker.
        deleteDriver(mapboxMap, id)

        // With a null map nothing is added and the id stays untracked, so a later updateDriver
        // draws it anew.
        mapboxMap?.addMarker(options)?.let {
            driverMarkers[id] = it
        }
    }

    fun getDriverMarkerCount() = driverMarkers.size

    /**
     * A tracked marker is moved in place. If setting its position throws, it is removed and
     * redrawn, and an unknown id is drawn fresh.
     */
    fun updateDriver(mapboxMap: MapLibreMap?, id: Int, lat: Double, lng: Double) {
        driverMarkers[id]?.let {
            try {
                it.position = LatLng(lat, lng)
            } catch (e: Exception) {
                deleteDriver(mapboxMap, id)
                drawDriver(mapboxMap, id, lat, lng)
            }
        } ?: drawDriver(mapboxMap, id, lat, lng)
    }

    /**
     * Returns true whenever the id was tracked, even if the map is null and nothing was removed
     * from it; returns false for unknown ids.
     */
    fun deleteDriver(mapboxMap: MapLibreMap?, id: Int): Boolean {
        val marker = driverMarkers.remove(id)

        if (marker == null) return false

        mapboxMap?.removeMarker(marker)

        return true
    }

    /**
     * With no tracked drivers the map is left alone; otherwise clear wipes the whole map,
     * including routes and other markers.
     */
    fun deleteAllDrivers(mapboxMap: MapLibreMap?) {
        if (driverMarkers.isEmpty()) return

        driverMarkers.clear()
        clear(mapboxMap)
    }

    fun drawDepartureMarker(mapboxMap: MapLibreMap?, origin: LatLng) {
        mapboxMap?.addMarker(MarkerOptions().position(origin).icon(originPoint))
    }

    fun clear(mapboxMap: MapLibreMap?): Boolean {
        // Checks for a polyline before clearing; a null map counts as having no route.
        val noRouteDrawn = mapboxMap?.polylines?.isNullOrEmpty() ?: true

        mapboxMap?.clear()

        // True means a route was on the map and has now been removed.
        return !noRouteDrawn
    }
}
