/*
 * Tracks device location for one activity through Google Play services. checkLocationSettings
 * tests the device settings against the prepared request. When they pass, it asks for permission
 * or starts updates; when a resolvable failure occurs, it shows the system dialog. Once
 * detectLocation registers the shared callback with the fused provider, each delivered batch goes
 * to OnLocationChangedCallback and, when non-null, to PrefUtils as the last known location.
 * Permission and dialog results return to the activity under REQUEST_PERMISSION_LOCATION and
 * REQUEST_CHECK_SETTINGS, and nothing here restarts tracking after them.
 */
package com.fenretix.clienttaxi.utils.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.app.ActivityCompat
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.google.android.gms.common.api.CommonStatusCodes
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

/**
 * Needs an Activity because the permission request and the resolution dialog are launched from it
 * and report back to it.
 */
class GoogleLocationManager(private val activity: Activity, private val onLocationChangedCallback: OnLocationChangedCallback ) {
    private var requestingLocationUpdates: Boolean = false
    private lateinit var locationRequest: LocationRequest
    /**
     * Kept as a builder, so checkLocationSettings builds a fresh settings request on every call.
     */
    private lateinit var locationSettingsRequest: LocationSettingsRequest.Builder
    private lateinit var locationCallback: LocationCallback
    private val settingsClient: SettingsClient
    private val fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Order matters: buildLocationSettingsRequest adds locationRequest, so buildLocationRequest
     * must run first or the lateinit read throws.
     */
    init {
        buildLocationRequest()
        buildLocationSettingsRequest()
        buildLocationCallback()
        settingsClient = LocationServices.getSettingsClient(activity)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    fun checkLocationSettings() {
        val task = settingsClient.checkLocationSettings(locationSettingsRequest.build())

        task.addOnSuccessListener(onSuccessListenerGMS)
        task.addOnFailureListener(onFailureListenerGMS)
    }

    /**
     * Settings satisfy the request. Only fine-location permission is checked here; if it is
     * missing, fine and coarse are requested together, otherwise updates start at once.
     */
    private val onSuccessListenerGMS: OnSuccessListener<LocationSettingsResponse> = OnSuccessListener {
        if (ActivityCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                REQUEST_PERMISSION_LOCATION
            )
        } else detectLocation()
    }

    /**
     * Only ResolvableApiException is inspected; other exception types and unmatched status codes
     * lead to no action.
     */
    private val onFailureListenerGMS: OnFailureListener = OnFailureListener { e ->
        if (e is ResolvableApiException) when (e.statusCode) {

            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                Log.i(
                    TAG, "Location settings are not satisfied. Show the user a dialog to " +
                        "upgrade location settings "
                )

                // The user's choice reaches the activity's onActivityResult under
                // REQUEST_CHECK_SETTINGS.
                try {
                    // Show the dialog by calling startResolutionForResult().
                    e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                } catch (sie: IntentSender.SendIntentException) {
                    Log.i(TAG, "PendingIntent unable to execute request.")
                }
            }

            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                val errorMessage =
                    "Location settings are inadequate, and cannot be " +
                        "fixed here. Dialog not created."
                Log.i(TAG, errorMessage)
            }

            CommonStatusCodes.SUCCESS -> {
                Log.i(TAG, "All location settings are satisfied.")
                startLocationUpdates()
            }
        }
    }

    /**
     * Skips the settings check and requires both fine and coarse permission, unlike the settings
     * success path and isPermissionGranted, which look at fine only. If either is missing, both
     * are requested; otherwise updates are registered.
     */
    fun startLocationUpdates() {
        val accessFineLocationPermission = ActivityCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        val accessCoarseLocationPermission = ActivityCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val doesntHaveLocationPermission =
            (accessFineLocationPermission != PackageManager.PERMISSION_GRANTED) || (accessCoarseLocationPermission != PackageManager.PERMISSION_GRANTED)

        if (doesntHaveLocationPermission) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                REQUEST_PERMISSION_LOCATION
            )
        } else detectLocation()
    }

    fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Considers fine-location permission only.
     */
    fun isPermissionGranted(): Boolean = ActivityCompat.checkSelfPermission(
        activity,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * The lint permission check is suppressed because this method does not check permission
     * itself; startLocationUpdates and the settings success listener check before calling it.
     */
    @SuppressLint("MissingPermission")
    fun detectLocation() {
        requestingLocationUpdates = true

        // A null Looper delivers callbacks on the calling thread, which therefore needs a Looper,
        // such as the main thread.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    private fun buildLocationRequest() {
        // Updates are requested every 5000 ms but accepted as often as every 2500 ms, at
        // balanced-power accuracy.
        locationRequest = LocationRequest.create()
        locationRequest.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        locationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    private fun buildLocationSettingsRequest() {
        // setAlwaysShow(true) marks location as required for the settings check, which shapes how
        // the resolution dialog is presented.
        val builder = LocationSettingsRequest.Builder().setAlwaysShow(true)
        builder.addLocationRequest(locationRequest)
        locationSettingsRequest = builder
    }

    private fun buildLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Log.e(TAG, "onLocationResult")

                // Only the first location of the batch is used, and an empty batch gives null.
                val location = locationResult.locations.firstOrNull()

                // The listener is called even with null, so it must handle a missing location;
                // only non-null locations are persisted.
                onLocationChangedCallback.onLocationResult(location)

                if (location != null) {
                    Log.e(TAG, "location updated: ${location.latitude}, ${location.longitude}")

                    PrefUtils.setLastKnownLocation(activity, location)
                }
            }
        }
    }

    companion object {
        private const val TAG = "GoogleLocationManager"

        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 5000
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
        private const val REQUEST_CHECK_SETTINGS = 1
        /**
         * Used for both permission request sites, so the activity's onRequestPermissionsResult can
         * match it.
         */
        const val REQUEST_PERMISSION_LOCATION = 10
    }

    /**
     * Receives the location taken from each batch, which may be null.
     */
    interface OnLocationChangedCallback {
        fun onLocationResult(location: Location?)
    }

    interface GoogleLocationPermissionCallback {

    }
}
