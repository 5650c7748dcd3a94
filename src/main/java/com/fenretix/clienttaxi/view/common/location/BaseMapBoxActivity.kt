/*
 * Base activity for map screens: it forwards lifecycle events to the subclass's MapView, plays and
 * pauses an optional center-marker animation, and keeps fused location updates running while in
 * the foreground. onCreate builds the request, the settings request and the callback before
 * calling startLocationUpdates, which either asks for fine-location permission or starts updates.
 * Each update saves the first reported location through PrefUtils. Updates are removed in onPause
 * and requested again in onResume.
 */
package com.fenretix.clienttaxi.view.common.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.core.app.ActivityCompat

import com.airbnb.lottie.LottieAnimationView
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import org.maplibre.android.maps.MapView

abstract class BaseMapBoxActivity : BaseActivity(), OnFailureListener, OnSuccessListener<LocationSettingsResponse> {

    companion object {
        private val TAG = "BaseMapBoxActivity"
        private const val UPDATE_INTERVAL_IN_MILLISECONDS = 5000L
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

        /**
         * The request codes tell the permission result and the settings-resolution result apart;
         * onRequestPermissionsResult acts only on this one.
         */
        private const val REQUEST_PERMISSION_LOCATION = 10
        private const val REQUEST_CHECK_SETTINGS = 1
    }

    private lateinit var settingsClient: SettingsClient
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    protected lateinit var locationRequest: LocationRequest
    protected lateinit var locationSettingsRequest: LocationSettingsRequest
    private lateinit var locationCallback: LocationCallback
    /**
     * Set by detectLocation and never reset in this class, so after the first start each onResume
     * requests updates again; while it is false, onResume does not prompt for permission.
     */
    protected var requestingLocationUpdates: Boolean = false

    /**
     * First called in onStart and then in every later lifecycle callback, so the subclass must
     * have its map view ready by then and return the same one each time.
     */
    abstract fun getMapView(): MapView
    abstract fun getCenterMarker(): LottieAnimationView?

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        buildLocationRequest()
        buildLocationSettingsRequest()
        buildLocationCallback()
        settingsClient = LocationServices.getSettingsClient(this)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Runs last because it needs the request, the callback and the client set up above.
        // Without permission it asks for it; once updates start, requestingLocationUpdates is set
        // so onResume restarts them.
        startLocationUpdates()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Points the marker's Lottie animation at the images/ assets folder; onPostCreate runs
        // after the subclass's onCreate has built its views.
        getCenterMarker()?.imageAssetsFolder = "images/"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMapView().onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        getMapView().onStart()
    }

    override fun onResume() {
        super.onResume()
        getMapView().onResume()
        getCenterMarker()?.playAnimation()
        // The first resume after onCreate requests updates a second time with the same callback;
        // later resumes restore what onPause removed.
        if (requestingLocationUpdates) startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            // An empty result array is handled like a denial; on denial nothing starts and the
            // flag stays false, so onResume does not ask again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                detectLocation()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onSuccess(response: LocationSettingsResponse?) {
        // Satisfied settings do not mean the permission was granted, so it is checked again before
        // detectLocation, which does not check it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        detectLocation()
    }

    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            when (e.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // Location settings are not satisfied. Show the user a dialogue to upgrade location settings
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog " +
                            "to upgrade location settings ")
                    // The user's choice in the settings dialog comes back as an activity result
                    // tagged REQUEST_CHECK_SETTINGS.
                    try {
                        // Show the dialog by calling startIntentSenderForResult()
                        e.startResolutionForResult(this@BaseMapBoxActivity,
                            REQUEST_CHECK_SETTINGS)
                    } catch (exception: IntentSender.SendIntentException) {
                        Log.i(TAG, "PendingIntent unable to execute request.")
                    }
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    // Location settings are inadequate and cannot be fixed here.
                    // Dialogue not created.
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here." +
                            " Dialog not created.")
                }
                LocationSettingsStatusCodes.SUCCESS -> {
                    // All location settings are satisfied. The client can
                    // initialize location requests here
                    Log.i(TAG, "All location settings are satisfied.")
                    startLocationUpdates()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        getMapView().onPause()
        // Removes the callback so no locations are saved while paused; onResume restarts updates
        // through requestingLocationUpdates.
        stopLocationUpdates()
        getCenterMarker()?.pauseAnimation()
    }

    override fun onStop() {
        super.onStop()
        getMapView().onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        getMapView().onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMapView().onDestroy()
    }

    protected fun buildLocationRequest() {
        // Asks for balanced-power accuracy about every 5000 ms and accepts updates as often as
        // every 2500 ms.
        locationRequest = LocationRequest.create().apply {
            interval = UPDATE_INTERVAL_IN_MILLISECONDS
            fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    protected fun buildLocationSettingsRequest() {
        locationSettingsRequest =
            LocationSettingsRequest.Builder().setAlwaysShow(true).addLocationRequest(locationRequest)
                .build()
    }

    protected fun buildLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Saves only the first location of each result; an empty list passes null.
                PrefUtils.setLastKnownLocation(
                    this@BaseMapBoxActivity,
                    locationResult.locations.firstOrNull()
                )
            }
        }
    }

    protected fun checkLocationSettings() {
        // The activity registers itself as both listeners, so the outcome lands in onSuccess,
        // which starts updates if permission is held, or in onFailure.
        val task = settingsClient.checkLocationSettings(locationSettingsRequest)
        task.addOnSuccessListener(this)
        task.addOnFailureListener(this)
    }

    protected fun startLocationUpdates() {
        // Without permission it only requests it and returns; a grant continues in
        // onRequestPermissionsResult, which calls detectLocation directly.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No permissions
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION_LOCATION)
            return
        }

        detectLocation()
    }

    fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    /**
     * The lint check is suppressed because detectLocation does not check permission; each caller
     * in this class checks it first or runs only after a grant.
     */
    @SuppressLint("MissingPermission")
    fun detectLocation() {
        requestingLocationUpdates = true
        // A null looper delivers callbacks on the calling thread's looper, which is the main
        // thread for the activity and task callbacks that call this.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback,
            null)
    }

}
