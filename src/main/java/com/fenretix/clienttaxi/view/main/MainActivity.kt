/*
 * Runs the main map screen of a taxi client: a MapLibre map with a centre marker, an address form,
 * markers for nearby drivers, and buttons that lead into preparing an order. Data comes from
 * MainActivityViewModel LiveData (current location, local messages, restored order, account,
 * drivers around) into observer methods that update the form, draw on the map through
 * MapBoxNavigationUtils, or start other activities. When a map drag ends, the screen asks the view
 * model for a geocode and for nearby drivers at the new camera centre. While a
 * PrepareOrderFragment is on the back stack, the form stays faded out and the centre marker
 * hidden; back press restores both. Each activity lifecycle callback is passed on to the MapView.
 */
package com.fenretix.clienttaxi.view.main

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.drawerlayout.widget.DrawerLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.widget.Toolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.MapKeyStore
import com.fenretix.clienttaxi.databinding.ActivityMainBinding
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.model.location.message.EventType
import com.fenretix.clienttaxi.model.location.message.LocalMessage
import com.fenretix.clienttaxi.model.location.message.prepare.OfferParsingEvent
import com.fenretix.clienttaxi.model.location.message.prepare.PrepareOrderEvent
import com.fenretix.clienttaxi.model.location.message.prepare.RetryOrBackwardEvent
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo
import com.fenretix.clienttaxi.model.order.active.DriverTariff
import com.fenretix.clienttaxi.utils.config
import com.fenretix.clienttaxi.utils.location.GoogleLocationManager
import com.fenretix.clienttaxi.utils.location.MapBoxNavigationUtils
import com.fenretix.clienttaxi.utils.network.NetworkChangeLiveData
import com.fenretix.clienttaxi.utils.network.NetworkSchedulerService
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity
import com.fenretix.clienttaxi.view.order.active.RateAppAlertDialog
import com.fenretix.clienttaxi.view.order.prepare.PrepareOrderFragment
import com.fenretix.clienttaxi.view.places.PlacesActivity
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.fenretix.clienttaxi.viewmodel.lifecycle.DataState
import com.fenretix.clienttaxi.viewmodel.main.MainActivityViewModel
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.snackbar.Snackbar
import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.location.LocationPointType
import com.renbelor.domain.model.location.driver.DriverAroundAction
import com.renbelor.domain.model.location.driver.DriverAroundUser
import com.renbelor.domain.model.offer.Driver
import com.renbelor.domain.model.recovery.RestoredUserOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.gestures.MoveGestureDetector
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.location.permissions.PermissionsListener
import org.maplibre.android.location.permissions.PermissionsManager
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.android.maps.Style

class MainActivity : BaseNavDrawerActivity(), OnMapReadyCallback, PermissionsListener {

    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)

    override fun getDrawerLayout(): DrawerLayout = binding.drawerLayout

    override fun getRootLayout(): CoordinatorLayout = binding.rootLayout

    override fun getNavdrawer(): NavdrawerBinding = binding.navdrawer

    override fun getToolbar(): Toolbar = binding.toolbar

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: MainActivityViewModel

    /**
     * Lazily built so the listener can reach the binding. The container becomes visible only when
     * the animation ends, so it stays hidden during the fade.
     */
    private val fadeInAnimation by lazy {
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.contentMain.container.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animation
    }

    /**
     * Mirror of fadeInAnimation: the container is set INVISIBLE only after the fade-out finishes,
     * so it keeps its layout space and can fade back in without a relayout.
     */
    private val fadeOutAnimation by lazy {
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.contentMain.container.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animation
    }

    /**
     * Pickup point. Set by the current-location observer or by a departure search result. Most
     * order buttons show a toast and do nothing while it is null.
     */
    private var departureLocationPoint: LocationPoint? = null

    private var arrivalLocationPoint: LocationPoint? = null

    /**
     * Last point type returned from LocationSearchActivity. It is only read inside
     * onActivityResult.
     */
    private var type: LocationPointType? = null

    /**
     * Set by animateFadeOut and cleared by animateFadeIn, so it records whether the form is
     * currently faded out. Repeated calls in the same direction are then ignored.
     */
    private var isAnimationRunning = false

    private var mapboxMap: MapLibreMap? = null
    private var permissionsManager: PermissionsManager? = null
    private var moveEndHandler: android.os.Handler? = null

    /**
     * Lazy because onLocationChangedCallback is declared below it. Property initialisers run in
     * declaration order, so an eager initialiser would receive the callback before it was
     * assigned. Deferring creation until first use avoids that.
     */
    private val googleLocationManager: GoogleLocationManager by lazy {
        GoogleLocationManager(this, onLocationChangedCallback)
    }

    /**
     * Acts as a one-shot fix. The first non-null location moves the camera and geocodes it, then
     * updates stop, so each tap on the navigate button gives a single recentre.
     */
    private val onLocationChangedCallback = object : GoogleLocationManager.OnLocationChangedCallback {
        override fun onLocationResult(location: android.location.Location?) {
            location ?: return
            navigateToLocation(location.latitude, location.longitude)
            googleLocationManager.stopLocationUpdates()
        }
    }

    private val polylineUtils by lazy {
        MapBoxNavigationUtils(this)
    }

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    private val connection by lazy {
        NetworkChangeLiveData(this)
    }

    private val logger by lazy {
        AppEventsLogger.newLogger(this)
    }

    /**
     * Built once with LENGTH_INDEFINITE, so it stays up until the connection observer dismisses
     * it. The colours are applied to the snackbar's own text view, found by its id.
     */
    private val snackbar by lazy {
        Snackbar.make(binding.rootLayout, R.string.error_network_connection, Snackbar.LENGTH_INDEFINITE)
            .also { snackbar ->
                snackbar.view.let {
                    val textColor = ContextCompat.getColor(this, android.R.color.white)
                    val actionLabelColor = ContextCompat.getColor(this, R.color.colorAccent)
                    snackbar.setActionTextColor(actionLabelColor)
                    snackbar.config(this)
                    (it.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(textColor)
                }
            }
    }

    /**
     * Positive answer: the prompt is marked as done in preferences, so showRateAppPromptIfDue will
     * not show it again. The store app is opened; if no activity can handle that URI, the store
     * web page opens in a browser instead. Negative answer only dismisses the dialog and leaves
     * the flag unset.
     */
    private val rateAppAlertDialog: RateAppAlertDialog by lazy {
        RateAppAlertDialog(this)
            .onPositive { dialog ->
                PrefUtils.setRateAppOccurred(this)
                val appPackageName = packageName
                try {
                    val marketUri = "market://details?id=$appPackageName".toUri()
                    val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    }

                    startActivity(marketIntent)
                } catch (anfe: ActivityNotFoundException) {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=$appPackageName".toUri()
                    )
                    startActivity(browserIntent)
                }

                // The dismiss is scheduled one second later on the main thread, not done at once,
                // so the dialog stays on screen while the store activity starts.
                AndroidSchedulers.mainThread()
                    .apply {
                        scheduleDirect({
                            dialog.dismiss()
                        }, .1e1.toLong(), TimeUnit.SECONDS)
                    }
            }
            .also { alertDialog ->
                alertDialog.onNegative { dialog ->
                    dialog.dismiss()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MapLibre must be initialised before setContentView inflates the layout that holds the
        // MapView.
        MapLibre.getInstance(this)
        setContentView(R.layout.activity_main)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // onMapReady runs asynchronously once the map exists, so mapboxMap stays null until then.
        // Every map call in this class therefore goes through the null-safe mapboxMap reference.
        binding.contentMain.mapboxLayout.mapView.getMapAsync(this)

        viewModel = ViewModelProviders.of(this, factory).get(MainActivityViewModel::class.java)

        // Registered before restoreIfNeeded and the location check below, so the first results
        // from those calls already reach these observers.
        observe(viewModel.current, ::onCurrentLocationChanged)
        observe(viewModel.messages, ::onLocalMessageReceived)
        observe(viewModel.previous, ::onOrderRestored)
        observe(viewModel.userAccountDetails, ::onUserAccountReceived)
        viewModel.driversAround.observe(::onDriversAround)

        binding.contentMain.navigate.setOnClickListener {
            analytics.logEvent("main", Bundle().apply {
                putString("perform_click", "geolocation")
            })
            googleLocationManager.startLocationUpdates()
        }

        binding.contentMain.arrival.setOnClickListener {
            analytics.logEvent("main", Bundle().apply {
                putString("perform_click", "address_line")
            })
            // Searching for a destination needs a known pickup point. Without one a long toast is
            // shown and no search starts.
            departureLocationPoint?.let {
                LocationSearchActivity.start(
                    this, LocationPointType.ARRIVAL, it, binding.contentMain.arrival
                )
            } ?: Toast.makeText(this, "Не удается определить текущее местоположение", Toast.LENGTH_LONG)
                .show()
        }

        binding.contentMain.currentAddress.setOnClickListener {
            analytics.logEvent("main", Bundle().apply {
                putString("perform_click", "change_address")
            })
            // Same search as changeDeparture, but with the extra trailing flag set.
            LocationSearchActivity.start(
                this, LocationPointType.DEPARTURE, departureLocationPoint, binding.contentMain.departure, true
            )
        }

        binding.contentMain.changeDeparture.setOnClickListener {
            analytics.logEvent("main", Bundle().apply {
                putString("perform_click", "change_address")
            })
            LocationSearchActivity.start(
                this, LocationPointType.DEPARTURE, departureLocationPoint, binding.contentMain.departure
            )
        }

        binding.contentMain.orderByCity.setOnClickListener {
            analytics.logEvent("main", Bundle().apply {
                putString("perform_click", "city")
            })
            departureLocationPoint?.let {
                // Opens order preparation with a pickup but no destination. The form fades out and
                // the centre marker hides while the fragment is showing.
                PrepareOrderFragment.attach(supportFragmentManager, it, null)
                animateFadeOut()
                binding.contentMain.mapboxLayout.centerMarker.visibility = View.GONE
            } ?: Toast.makeText(this, "Не удается определить текущее местоположение", Toast.LENGTH_LONG)
                .show()
        }

        binding.contentMain.home.setOnClickListener {
            val start = departureLocationPoint
            if (start == null) {
                Toast.makeText(this, "Не удается определить текущее местоположение", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The saved place with id 1 is used as the destination. If there is no such place,
            // PlacesActivity opens so the user can save one, and no order starts.
            val home = PrefUtils.getUserPlaces(this).firstOrNull { it.id == 1 }?.locationPoint
            if (home == null) {
                startActivity(Intent(this, PlacesActivity::class.java))
            } else {
                PrepareOrderFragment.attach(supportFragmentManager, start, home)
                animateFadeOut()
                binding.contentMain.mapboxLayout.centerMarker.visibility = View.GONE
            }
        }

        binding.contentMain.work.setOnClickListener {
            val start = departureLocationPoint
            if (start == null) {
                Toast.makeText(this, "Не удается определить текущее местоположение", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Same flow as home, using the saved place with id 2.
            val work = PrefUtils.getUserPlaces(this).firstOrNull { it.id == 2 }?.locationPoint
            if (work == null) {
                startActivity(Intent(this, PlacesActivity::class.java))
            } else {
                PrepareOrderFragment.attach(supportFragmentManager, start, work)
                animateFadeOut()
                binding.contentMain.mapboxLayout.centerMarker.visibility = View.GONE
            }
        }

        // Called again in onResume, so a place saved in PlacesActivity shows the button once the
        // user comes back.
        updateWorkButtonVisibility()

        viewModel.restoreIfNeeded()
        googleLocationManager.checkLocationSettings()

        // A null value counts as disconnected, so only an explicit true dismisses the snackbar.
        connection.observe(this) { isConnected ->
            if (isConnected == true) {
                snackbar.dismiss()
            } else {
                makeSnackbar(R.string.error_network_connection)
            }
        }

        binding.contentMain.mapboxLayout.centerMarker.imageAssetsFolder = "images/"
    }

    override fun onMapReady(mapboxMap: MapLibreMap) {
        this.mapboxMap = mapboxMap
        // Attribution, logo and compass are hidden, and tilt and rotate gestures are off. The map
        // can only be panned and zoomed.
        mapboxMap.uiSettings.isAttributionEnabled = false
        mapboxMap.uiSettings.isLogoEnabled = false
        mapboxMap.uiSettings.isCompassEnabled = false
        mapboxMap.uiSettings.apply {
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
        }
        val mapStyleUrl = "https://api.maptiler.com/${MapKeyStore.mapKey}"
        // The location component needs a loaded style. Enabling it and moving to the last known
        // location are therefore done in the style-loaded callback, not straight away.
        mapboxMap.setStyle(Style.Builder().fromUri(mapStyleUrl)) {
            enableLocationComponent()
            navigateToLastKnownLocation()
        }

        mapboxMap.apply {
            // Read before the style callback has run, so this is whatever the camera target is at
            // this moment. A missing target falls back to (0,0).
            val initialPosition = cameraPosition.target ?: LatLng(0.0, 0.0)

            addOnMoveListener(object : MapLibreMap.OnMoveListener {
                override fun onMoveBegin(detector: MoveGestureDetector) {
                    // Any drag fades the address form out. It comes back when a new location
                    // result reaches onCurrentLocationChanged and calls setFormVisible(true).
                    setFormVisible(false)
                }

                override fun onMove(detector: MoveGestureDetector) {
                }

                // The camera centre is the point under the centre marker. Geocoding it feeds the
                // departure address, and drivers are reloaded for the new area.
                override fun onMoveEnd(detector: MoveGestureDetector) {
                    val position = cameraPosition.target ?: LatLng(0.0, 0.0)
                    viewModel.getGeoCode(position.latitude, position.longitude)
                    viewModel.getDriversAround(position.latitude, position.longitude)
                }
            })

            viewModel.getDriversAround(initialPosition.latitude, initialPosition.longitude)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The MapView's onCreate is forwarded here, after the base onPostCreate. All its other
        // lifecycle calls mirror the matching activity callbacks below.
        binding.contentMain.mapboxLayout.mapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.contentMain.mapboxLayout.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.contentMain.mapboxLayout.mapView.onStart()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one, so the check below reads the destination-dialog
        // extra of this latest intent.
        setIntent(intent)
        checkAndOpenDestinationDialog()
    }

    override fun onResume() {
        super.onResume()
        binding.contentMain.mapboxLayout.mapView.onResume()
        AppEventsLogger.activateApp(application)

        // The form fades back in only when no order fragment is open. animateFadeIn also returns
        // early unless the form was faded out.
        if (supportFragmentManager.backStackEntryCount == 0) {
            animateFadeIn()
        }

        checkAndOpenDestinationDialog()
        binding.contentMain.mapboxLayout.centerMarker.playAnimation()
        updateWorkButtonVisibility()
        // Called on every resume, so the counter check in showRateAppPromptIfDue runs each time
        // the screen comes back.
        showRateAppPromptIfDue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from LocationSearchActivity are handled; the "type" extra decides whether
        // the point is a destination or a new pickup.
        if (resultCode == RESULT_OK && requestCode == LocationSearchActivity.LOCATION_POINT_REQUEST_CODE) {
            type = data?.getSerializableExtra("type") as LocationPointType
            when (type) {
                LocationPointType.ARRIVAL -> {
                    arrivalLocationPoint = data?.getParcelableExtra<Parcelable>("point") as? LocationPoint
                    // The arrival result opens order preparation at once, using the pickup already
                    // on screen as the start.
                    PrepareOrderFragment.attach(supportFragmentManager, departureLocationPoint, arrivalLocationPoint)
                    animateFadeOut()
                    binding.contentMain.mapboxLayout.centerMarker.visibility = View.GONE
                }
                else -> {
                    // Any type other than ARRIVAL replaces the pickup. The camera animates to it
                    // at zoom 17 and tilt 30.
                    departureLocationPoint = data?.getParcelableExtra<Parcelable>("point") as? LocationPoint

                    departureLocationPoint?.let {
                        val position = CameraPosition.Builder()
                            .target(LatLng(it.lat, it.lng))
                            .zoom(17.0)
                            .tilt(30.0)
                            .build()
                        mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))

                        // A point that comes back without an address is reverse-geocoded. One with
                        // an address shows that address directly.
                        if (it.address.isNullOrEmpty()) {
                            viewModel.getGeoCode(it.lat, it.lng)
                        } else {
                            binding.contentMain.currentAddress.text = it.address
                        }
                    }
                }
            }
        }
    }

    override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) {
        Toast.makeText(this, "onExplanationNeeded", Toast.LENGTH_SHORT).show()
    }

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Once permission is granted, the location setup that was skipped during onMapReady
            // runs again against the loaded style.
            mapboxMap?.getStyle {
                enableLocationComponent()
                navigateToLastKnownLocation()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go first to the MapLibre permissions manager, if one was created in
        // enableLocationComponent, and then to GoogleLocationManager's own request code.
        permissionsManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            GoogleLocationManager.REQUEST_PERMISSION_LOCATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    googleLocationManager.detectLocation()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.contentMain.mapboxLayout.mapView.onPause()
        viewModel.onPause()
        moveEndHandler?.removeCallbacksAndMessages(null)
        // The form fades out while paused, so the fade-in in onResume has a faded-out state to
        // reverse. With a fragment open the form is already hidden.
        if (supportFragmentManager.backStackEntryCount == 0) {
            animateFadeOut()
        }
        binding.contentMain.mapboxLayout.centerMarker.pauseAnimation()
    }

    override fun onStop() {
        super.onStop()
        binding.contentMain.mapboxLayout.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.contentMain.mapboxLayout.mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.contentMain.mapboxLayout.mapView.onDestroy()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // popBackStackImmediate runs at once, so the back stack count has already dropped when
            // animateFadeIn checks it on the next line. The route is then cleared and the camera
            // recentres on the pickup.
            supportFragmentManager.popBackStackImmediate()
            animateFadeIn()
            polylineUtils.clear(mapboxMap)
            navigateToLocation(departureLocationPoint?.lat, departureLocationPoint?.lng)
            binding.contentMain.mapboxLayout.centerMarker.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Pairs the form fade with the gradient height. Both follow the same visible flag.
     */
    private fun setFormVisible(visible: Boolean) {
        if (visible) {
            animateFadeIn()
        } else {
            animateFadeOut()
        }
        updateGradientHeight(visible)
    }

    /**
     * The shadow is 180 dp tall with the form shown and 50 dp with it hidden. For example, at
     * density 2.0 the targets are 360 px and 100 px.
     */
    private fun updateGradientHeight(isAddressVisible: Boolean) {
        val gradientHeight = if (isAddressVisible) 180 else 50
        val density = resources.displayMetrics.density
        val targetHeightPx = (gradientHeight * density).toInt()

        binding.contentMain.mapGradientShadow.apply {
            // Posted so that height is read after layout. A view that has not been measured yet
            // (height 0 or less) gets the target height directly, without animation.
            post {
                val layoutParams = this.layoutParams ?: return@post
                val currentHeight = this.height

                if (currentHeight == targetHeightPx || currentHeight <= 0) {
                    if (currentHeight <= 0) {
                        layoutParams.height = targetHeightPx
                        this.layoutParams = layoutParams
                    }
                    return@post
                }

                // Otherwise the height is animated from its current value to the target over 200
                // ms, and the layout params are reapplied on each frame.
                val animator = ValueAnimator.ofInt(currentHeight, targetHeightPx)
                animator.duration = 200
                animator.addUpdateListener { animation ->
                    layoutParams.height = animation.animatedValue as Int
                    this.layoutParams = layoutParams
                }
                animator.start()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun enableLocationComponent() {
        // With permission, the component shows the user as a compass puck and leaves the camera
        // free (CameraMode.NONE), so the centre marker stays in charge of the camera. Without
        // permission, a request starts, and onPermissionResult repeats this setup.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            mapboxMap?.locationComponent?.apply {
                // The options builder needs the loaded style. If the style is null, the whole
                // method returns and nothing is activated.
                activateLocationComponent(
                    LocationComponentActivationOptions.builder(
                        this@MainActivity, mapboxMap?.style ?: return
                    ).useDefaultLocationEngine(false).build()
                )
                isLocationComponentEnabled = true
                cameraMode = CameraMode.NONE
                renderMode = RenderMode.COMPASS
            }
        } else {
            permissionsManager = PermissionsManager(this).apply {
                requestLocationPermissions(this@MainActivity)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun navigateToLastKnownLocation() {
        val lastKnownLocation = PrefUtils.getLastKnownLocation(this)
        mapboxMap?.cameraPosition = CameraPosition.Builder()
            .target(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude))
            .zoom(17.0)
            .tilt(30.0)
            .build()
        viewModel.getGeoCode(lastKnownLocation.latitude, lastKnownLocation.longitude)
    }

    @SuppressLint("MissingPermission")
    private fun navigateToLocation(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null) {
            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(latitude, longitude))
                .zoom(17.0)
                .tilt(30.0)
                .build()
            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            viewModel.getGeoCode(latitude, longitude)
        }
    }

    private fun animateFadeOut() {
        // Ignored while the form is already faded out, so the fade-out animation never restarts on
        // a hidden container.
        if (isAnimationRunning) return
        isAnimationRunning = true
        binding.contentMain.container.startAnimation(fadeOutAnimation)
        updateGradientHeight(false)
    }

    private fun animateFadeIn() {
        // Two guards: no fade-in while an order fragment is open, and none unless a fade-out
        // happened first. Otherwise a fade-in would replay on a form that is already visible.
        if (supportFragmentManager.backStackEntryCount > 0) return
        if (!isAnimationRunning) return
        isAnimationRunning = false
        binding.contentMain.container.startAnimation(fadeInAnimation)
        updateGradientHeight(true)
    }

    private fun updateWorkButtonVisibility() {
        // Both the work button and its label hide when no saved place has id 2.
        val work = PrefUtils.getUserPlaces(this).firstOrNull { it.id == 2 }?.locationPoint
        val isWorkAvailable = work != null

        binding.contentMain.apply {
            this.work.visibility = if (isWorkAvailable) View.VISIBLE else View.GONE
            labelToWork.visibility = if (isWorkAvailable) View.VISIBLE else View.GONE
        }
    }

    /**
     * SUCCESS makes the result the pickup point. If it has no address, a geocode is requested and
     * the text is left unchanged. If data is null, the text is set to "N/A". The form is shown
     * again either way.
     */
    internal fun onCurrentLocationChanged(location: Data<LocationPoint>?) {
        location ?: return

        when (location.state) {
            DataState.SUCCESS -> {
                departureLocationPoint = location.data
                if (location.data?.address.isNullOrEmpty() && location.data != null) {
                    viewModel.getGeoCode(location.data?.lat!!, location.data?.lng!!)
                } else {
                    binding.contentMain.currentAddress.text = location.data?.address ?: "N/A"
                }
                setFormVisible(true)
                // A pending destination-dialog extra is only acted on here, once the pickup is
                // known, because checkAndOpenDestinationDialog needs it.
                when (intent?.getBooleanExtra(EXTRA_OPEN_DESTINATION_DIALOG, false)) {
                    true -> {
                        checkAndOpenDestinationDialog()
                    }
                    else -> {}
                }
            }
            // An error also brings the form back, so a failed lookup does not leave it faded out
            // after a drag.
            DataState.ERROR -> {
                setFormVisible(true)
            }
            else -> {
            }
        }
    }

    internal fun onUserAccountReceived(details: Data<UserAccount>?) {
        when (details?.state) {
            DataState.SUCCESS -> {
                details.data?.firstName?.let {
                    binding.navdrawer.username.text = it
                }
            }
            else -> {}
        }
    }

    /**
     * Each emission describes one driver and one action. Markers are created, moved or removed by
     * driver id, and an ERROR state removes every driver marker.
     */
    internal fun onDriversAround(drivers: Data<DriverAroundUser>?) {
        drivers ?: return

        when (drivers.state) {
            DataState.SUCCESS -> {
                val driver = drivers.data ?: return
                when (driver.action) {
                    DriverAroundAction.CREATE -> {
                        polylineUtils.drawDriver(mapboxMap, driver.id, driver.lat, driver.lng)
                    }
                    DriverAroundAction.UPDATE -> {
                        polylineUtils.updateDriver(mapboxMap, driver.id, driver.lat, driver.lng)
                    }
                    DriverAroundAction.DELETE -> {
                        polylineUtils.deleteDriver(mapboxMap, driver.id)
                    }
                    else -> {}
                }
            }
            DataState.ERROR -> {
                polylineUtils.deleteAllDrivers(mapboxMap)
            }
            else -> {}
        }
    }

    /**
     * Both outcomes close the loading dialog. Only success loads the profile and moves on to the
     * screen that fits the order status.
     */
    internal fun onOrderRestored(response: Data<RestoredUserOrder>?) {
        when (response?.state) {
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                viewModel.getUserProfile(this)
                navigateTo(response.data)
            }
            DataState.ERROR -> {
                loadingDialog.dismiss()
                Toast.makeText(this, response.message?.getErrorMessage(this), Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
    }

    private fun navigateTo(restored: RestoredUserOrder?) {
        restored ?: return
        // A waiting order opens the offers screen. The listed in-progress and finished statuses
        // open the active order screen. Any other status stays here. Nothing opens if the
        // departure is null.
        when (restored.status) {
            "wait" -> {
                restored.departure?.apply {
                    ActiveOffersActivity.start(
                        this@MainActivity, restored.orderId, LatLng(lat, lng), restored.arrival?.run { LatLng(lat, lng) })
                }
            }
            "accepted", "active", "wait_payment", "arrived", "done", "going", "wait_payment_method" -> {
                restored.departure?.apply {
                    ActiveOrderActivity.start(
                        this@MainActivity,
                        collectActiveOrderSupportInfo(restored),
                        LatLng(lat, lng),
                        restored.arrival?.run { LatLng(lat, lng) })
                }
            }
            else -> {}
        }
    }

    /**
     * Needs a driver and throws IllegalArgumentException without one. A null instrumentId means
     * cash. Otherwise the stored payment instrument is read with blockingGet on the calling
     * thread, and its second value is used as the label.
     */
    private fun collectActiveOrderSupportInfo(restored: RestoredUserOrder): ActiveOrderSupportInfo {
        val driver: Driver = restored.driver ?: throw IllegalArgumentException("nullable driver")
        val paymentInstrument = when (restored.instrumentId) {
            null -> getString(R.string.label_payment_method_cash)
            else -> {
                PrefUtils.getPaymentInstrument(this).blockingGet().second!!
            }
        }
        val tariff = DriverTariff(
            restored.restoredTariff?.inside,
            restored.restoredTariff?.outside,
            restored.restoredTariff?.minimal,
            restored.restoredTariff?.distance
        )
        // A missing restored tariff becomes 0.0f.
        return ActiveOrderSupportInfo(
            -1,
            restored.orderId, driver.id, restored.status, driver.lat, driver.lng,
            driver.phone, driver.firstName, driver.car.mark, driver.car.number, driver.rate,
            driver.car.smallPhotoUrl, restored.tariff ?: 0.0f, tariff, paymentInstrument, restored.instrumentId,
            restored.favorite
        )
    }

    /**
     * Only SUCCESS messages are handled. The event type decides how the payload is cast, so each
     * event class has to match its type.
     */
    internal fun onLocalMessageReceived(message: Data<LocalMessage>?) {
        when (message?.state) {
            DataState.SUCCESS -> {
                when (message.data?.type) {
                    EventType.PREPARE_DRAW_ROUTE -> {
                        with(message.data!!.event as PrepareOrderEvent) {
                            // A route string is decoded and drawn with both end points and the
                            // breakpoints. Without a route, only the departure marker is drawn.
                            if (route != null) {
                                val decodedRoute = polylineUtils.decode(route)
                                polylineUtils.drawRouteWith(
                                    mapboxMap, departure, arrival, decodedRoute, breakpoints
                                )
                            } else {
                                polylineUtils.drawDepartureMarker(mapboxMap, departure)
                            }
                        }
                    }
                    EventType.OFFER_PARSING -> {
                        offerParseEnabled(message.data!!.event as OfferParsingEvent)
                    }
                    EventType.RETRY_OR_BACKWARD -> {
                        // Any open order fragment is popped and its route cleared first, so the
                        // new fragment for the given origin and destination does not stack on top
                        // of the old one.
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            supportFragmentManager.popBackStackImmediate()
                            polylineUtils.clear(mapboxMap)
                        }
                        with(message.data!!.event as RetryOrBackwardEvent) {
                            PrepareOrderFragment.attach(supportFragmentManager, origin, destination)
                            animateFadeOut()
                            binding.contentMain.mapboxLayout.centerMarker.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun scheduleNetworkChangeJob() {
        val builder = JobInfo.Builder(0, ComponentName(this, NetworkSchedulerService::class.java))
            .run {
                setRequiresCharging(true)
                setMinimumLatency(.1e4.toLong())
                setOverrideDeadline(.2e4.toLong())
                setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                setPersisted(true)
            }
        with(getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler) {
            this?.schedule(builder.build())
        }
    }

    /**
     * A null resource shows the snackbar with its current text. Otherwise the text is replaced
     * first.
     */
    private fun makeSnackbar(message: Int?) {
        if (message == null) {
            snackbar.show()
        } else {
            snackbar.setText(message).show()
        }
    }

    private fun offerParseEnabled(event: OfferParsingEvent) {
        // Turned on, the camera jumps to the departure at zoom 17 and then slowly zooms out to 14
        // over 8000 ms, with the fragment hidden. Turned off, the fragment comes back and the
        // camera returns to the bounds cached by the navigation utils.
        if (event.enabled) {
            val position = CameraPosition.Builder()
                .target(event.departure)
                .zoom(17.0)
                .build()
            mapboxMap?.cameraPosition = position
            binding.contentMain.fragmentContainer.visibility = View.GONE
            mapboxMap?.animateCamera(CameraUpdateFactory.zoomTo(14.0), 8000)
        } else {
            binding.contentMain.fragmentContainer.visibility = View.VISIBLE
            polylineUtils.animateToCachedLatLngBounds(mapboxMap)
        }
    }

    /**
     * Shows the prompt only while it has not been answered, when the stored counter is 2 or a
     * positive multiple of 10. For example, counters 2, 10 and 20 show it, while 0, 3 and 15 do
     * not. The counter is incremented in this method only after the dialog is shown.
     */
    private fun showRateAppPromptIfDue() {
        if (!PrefUtils.isRateAppOccurred(this)) {
            val rateAppCounter = PrefUtils.getRateAppCounter(this)
            if (rateAppCounter > 0 && (rateAppCounter == 2 || rateAppCounter % 10 == 0)) {
                rateAppAlertDialog.show()
                PrefUtils.incrementRateAppCounter(this)
            }
        }
    }

    private fun checkAndOpenDestinationDialog() {
        // The extra is removed once a departure point exists, before the search opens, so that
        // onResume, onNewIntent and the location callback do not each open it for the same
        // intent. Without a departure it stays for the location callback.
        if (intent?.getBooleanExtra(EXTRA_OPEN_DESTINATION_DIALOG, false) != true) {
            return
        }
        // With no pickup yet, the extra is kept and only a toast is shown. The location callback
        // retries once a pickup arrives.
        if (departureLocationPoint == null) {
            Toast.makeText(this, "Не удается определить текущее местоположение", Toast.LENGTH_LONG).show()
            return
        }
        intent?.removeExtra(EXTRA_OPEN_DESTINATION_DIALOG)
        // Waits for the arrival card to be laid out, then retries once before falling back to a manual start
        binding.rootLayout.postDelayed({
            // The search is launched from the arrival card as its start view. A card that is not
            // shown or has zero size cannot serve as that view.
            if (binding.contentMain.arrival.isShown &&
                binding.contentMain.arrival.width > 0 &&
                binding.contentMain.arrival.height > 0
            ) {
                LocationSearchActivity.start(
                    this@MainActivity,
                    LocationPointType.ARRIVAL,
                    departureLocationPoint,
                    binding.contentMain.arrival
                )
            } else {
                // Second try, 200 ms after the first 300 ms wait.
                binding.rootLayout.postDelayed({
                    if (binding.contentMain.arrival.isShown &&
                        binding.contentMain.arrival.width > 0 &&
                        binding.contentMain.arrival.height > 0
                    ) {
                        LocationSearchActivity.start(
                            this@MainActivity,
                            LocationPointType.ARRIVAL,
                            departureLocationPoint,
                            binding.contentMain.arrival
                        )
                    } else {
                        // Fallback: the extras are passed directly, with the card's on-screen
                        // centre as the reveal origin. For example, a card at x=40 with width 300
                        // gives revealX 190.
                        val location = intArrayOf(0, 0)
                        binding.contentMain.arrival.getLocationOnScreen(location)
                        val revealX = location[0] + binding.contentMain.arrival.width / 2
                        val revealY = location[1] + binding.contentMain.arrival.height / 2
                        val intent = Intent(this@MainActivity, LocationSearchActivity::class.java).apply {
                            putExtra("location_point_type", LocationPointType.ARRIVAL)
                            putExtra("location_point", departureLocationPoint)
                            putExtra("extra_circular_reveal_x", revealX)
                            putExtra("extra_circular_reveal_y", revealY)
                        }
                        ActivityCompat.startActivityForResult(
                            this@MainActivity, intent, LocationSearchActivity.LOCATION_POINT_REQUEST_CODE, null
                        )
                    }
                }, 200)
            }
        }, 300)
    }

    companion object {

        /**
         * Starts this screen with no extras, so checkAndOpenDestinationDialog does nothing for it.
         */
        fun start(activity: Activity) {
            ActivityCompat.startActivity(activity, Intent(activity, MainActivity::class.java), null)
        }

        /**
         * Intent extra asking the screen to open the destination search. It is removed once a
         * pickup exists and the search has been scheduled.
         */
        const val EXTRA_OPEN_DESTINATION_DIALOG = "open_destination_dialog"
    }

}
