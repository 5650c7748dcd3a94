/*
 * Lets the user pick a point by dragging a map under a fixed center marker, then returns the
 * geocoded point to the calling activity. The launcher passes start coordinates, and if either is
 * exactly zero the last known location is used. Once the map is ready, the camera centers there
 * and the view model is asked to geocode it. Each drag hides the address form and, when it ends,
 * geocodes the new center. Results observed from the view model show the form again and fill in
 * the address, and the confirm button hands back the last successful point.
 */
package com.fenretix.clienttaxi.view.autocomplete

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import by.kirich1409.viewbindingdelegate.viewBinding

import com.airbnb.lottie.LottieAnimationView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.MapKeyStore
import com.fenretix.clienttaxi.databinding.ActivityOnMapLocationBinding
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.common.location.BaseMapBoxActivity
import com.fenretix.clienttaxi.viewmodel.autocomplete.OnMapLocationViewModel
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.fenretix.clienttaxi.viewmodel.lifecycle.DataState
import com.renbelor.domain.model.location.LocationPoint

import javax.inject.Inject

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.gestures.MoveGestureDetector
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

class OnMapLocationActivity  : BaseMapBoxActivity() {

  private val binding: ActivityOnMapLocationBinding by viewBinding(ActivityOnMapLocationBinding::bind)

  @Inject
  lateinit var factory: ViewModelProvider.Factory

  internal lateinit var viewModel: OnMapLocationViewModel
  /**
   * Last successfully geocoded point; it stays null until the first SUCCESS result arrives, and
   * the confirm button refuses to finish while it is null.
   */
  private var currentLocationPoint: LocationPoint? = null

  private var latitude: Double = 0.0
  private var longitude: Double = 0.0

  /**
   * Set when a fade-out starts and cleared when a fade-in starts, so the form is faded out at most
   * once per drag and faded in only after it was faded out.
   */
  private var isAnimationRunning = false

  companion object {
    const val REQUEST_LOCATION_CODE = 1023

    private const val LATITUDE = "latitude"
    private const val LONGITUDE = "longitude"
    const val ON_MAP_LOCATION_POINT = "on-map-location-point"

    private const val TAG = "OnMapLocationActivity"

    /**
     * The context is cast to Activity, so callers must pass an Activity; the result comes back to
     * it under REQUEST_LOCATION_CODE with the point under ON_MAP_LOCATION_POINT.
     */
    fun start(context: Context, lat: Double, lng: Double) {
      val intent = Intent(context, OnMapLocationActivity::class.java)
        .apply {
          putExtra(LATITUDE, lat)
          putExtra(LONGITUDE, lng)
        }
      ActivityCompat.startActivityForResult(context as Activity, intent, REQUEST_LOCATION_CODE, null)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_on_map_location)


    // The map view gets the saved state here, before getMapAsync is called further down.
    with(binding.mapLayout.mapView) {
      onCreate(savedInstanceState)
    }

    viewModel = ViewModelProviders.of(this, factory).get(OnMapLocationViewModel::class.java)
    observe(viewModel.current, ::onCurrentLocationChanged)

    binding.close.setOnClickListener {
      onBackPressed()
    }

    // A missing extra reads as 0.0, which the check below treats as absent.
    latitude = intent.getDoubleExtra(LATITUDE, 0.0)
    longitude = intent.getDoubleExtra(LONGITUDE, 0.0)

    // Either coordinate alone being 0.0 triggers the fallback, e.g. latitude 55.7 with longitude
    // 0.0 replaces both with the last known location.
    if (latitude == 0.0 || longitude == 0.0) {
      val lastLocation = PrefUtils.getLastKnownLocation(this)
      latitude = lastLocation.latitude
      longitude = lastLocation.longitude
    }

    binding.process.setOnClickListener {
      analytics.logEvent(
        "ADDRESS_MAP",
        Bundle().apply {
          putString("PERFORM_CLICK", "SELECT")
        }
      )
      // Without a geocoded point the user only sees a toast and stays on the screen.
      if (currentLocationPoint == null) {
        Toast.makeText(this,
          "Не удается определить расположение",
          Toast.LENGTH_LONG).show()
        return@setOnClickListener
      }
      // The point is returned through the result intent, and the caller reads it with
      // ON_MAP_LOCATION_POINT.
      val intent = Intent()
      intent.putExtra(ON_MAP_LOCATION_POINT, currentLocationPoint)
      setResult(Activity.RESULT_OK, intent)
      finish()
    }

    binding.mapLayout.mapView.getMapAsync { map ->
      map.setStyle(Style.Builder().fromUri("https://api.maptiler.com/${MapKeyStore.mapKey}"))
      map.cameraPosition = CameraPosition.Builder()
        .target(LatLng(latitude, longitude))
        .zoom(17.0)
        .build()

      // Geocodes the start position so an address shows before the user moves the map.
      viewModel.getGeoCode(latitude, longitude)
      map.addOnMoveListener(object : MapLibreMap.OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) = setFormVisible(false)
        override fun onMove(detector: MoveGestureDetector) = Unit
        // The address is looked up only after the gesture ends, using the camera target that sits
        // under the center marker. One lookup is made per drag.
        override fun onMoveEnd(detector: MoveGestureDetector) {
            val center = map.cameraPosition.target ?: LatLng(0.0, 0.0)
            viewModel.getGeoCode(center.latitude, center.longitude)
        }
      })
    }
  }

  override fun getMapView(): MapView = binding.mapLayout.mapView

  override fun getCenterMarker(): LottieAnimationView = binding.mapLayout.centerMarker

  /**
   * Any non-null emission shows the form again, but only SUCCESS replaces the stored point and the
   * address text, so other states keep the previous address.
   */
  internal fun onCurrentLocationChanged(location: Data<LocationPoint>?) {
    if (location != null) {
      setFormVisible(true)
      when (location.state) {
        DataState.SUCCESS -> {
          currentLocationPoint = location.data
          // "N/A" shows when the result carries no point or a point with a null or empty address.
          binding.currentAddress.setText(if (location.data?.address.isNullOrEmpty()) "N/A" else location.data?.address)
        }
        else -> Unit
      }
    }
  }

  internal fun setFormVisible(visible: Boolean) {
    if (visible) animateFadeIn() else animateFadeOut()
    updateGradientHeight(visible)
  }

  /**
   * Grows the map's bottom gradient while the address form is shown and shrinks it while hidden.
   */
  private fun updateGradientHeight(isAddressVisible: Boolean) {
    // Получить ссылку на View градиента
    val gradientView = binding.mapLayout.mapGradientShadow

    // Подготовить желаемую высоту в пикселях
    val expandedHeight = (140 * resources.displayMetrics.density).toInt()
    // Heights are given in dp and converted to pixels; at density 2.0 they become 280 and 20.
    val collapsedHeight = (10 * resources.displayMetrics.density).toInt()


    val targetHeight = if (isAddressVisible) expandedHeight else collapsedHeight // Выбор высоты на основе видимости формы

    // Posting defers the work until the view has been laid out, so its current height can be read.
    gradientView.post {
      val layoutParams = gradientView.layoutParams ?: return@post
      val currentHeight = gradientView.height

      // Nothing changes when the view already has the target height.
      if (currentHeight == targetHeight && currentHeight > 0) return@post

      // A view with no measured height yet takes the target at once, with no animation from zero.
      if (currentHeight <= 0) {
        layoutParams.height = targetHeight
        gradientView.layoutParams = layoutParams
      } else {
        // Анимация плавного перехода
        val animator = ValueAnimator.ofInt(currentHeight, targetHeight).apply {
          duration = 200
          addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            gradientView.layoutParams = layoutParams
          }
        }
        animator.start()
      }
    }
  }

  private fun animateFadeOut() {
    // Repeated move-begin events while the form is already fading or hidden do not restart the
    // animation.
    if (isAnimationRunning) return
    isAnimationRunning = true
    binding.contentView.startAnimation(fadeOutAnimation)
  }

  private fun animateFadeIn() {
    // Fade-in runs only if a fade-out was started before, so the first geocode result does not
    // animate a form that is already visible.
    if (isAnimationRunning && isAnimationRunning) {
      isAnimationRunning = false
      binding.contentView.startAnimation(fadeInAnimation)
    }
  }

  /**
   * The listener makes the content invisible when the fade ends, so it stays hidden after the
   * animation instead of snapping back.
   */
  private val fadeOutAnimation by lazy {
    AnimationUtils.loadAnimation(this, R.anim.fade_out).apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) {
          binding.contentView.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) = Unit
      })
    }
  }

  /**
   * The content is marked visible again only once the fade-in finishes.
   */
  private val fadeInAnimation by lazy {
    AnimationUtils.loadAnimation(this, R.anim.fade_in).apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) {
          binding.contentView.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) = Unit
      })
    }
  }

}
