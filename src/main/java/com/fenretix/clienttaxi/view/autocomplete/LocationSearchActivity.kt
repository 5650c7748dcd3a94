/*
 * Lets the user search for and pick a pick-up, drop-off or saved-place location, then returns the
 * chosen point to the caller as an activity result. A caller opens the screen through one of the
 * start helpers, which also record where on screen the tapped view sits. The screen grows open as
 * a circle from that spot, runs a first autocomplete query and then sends every later search field
 * change longer than two characters to the view model. Results arrive through two observers: one
 * fills the list of suggestions, and one receives a resolved point. A resolved point is either
 * returned to the caller or, if it is inexact, fed back into the search field for another round.
 */
package com.fenretix.clienttaxi.view.autocomplete

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityLocationSearchBinding
import com.fenretix.clienttaxi.model.autocomplete.AutoCompleteQuery
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.location.LocationSearchItem
import com.fenretix.clienttaxi.utils.location.LocationUtils
import com.fenretix.clienttaxi.utils.makeClearableEditText
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.ui.UIUtils
import com.fenretix.clienttaxi.view.autocomplete.adapter.LocationSearchAdapter
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.error.ErrorLayoutRetryListener
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.viewmodel.autocomplete.LocationSearchViewModel
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.fenretix.clienttaxi.viewmodel.lifecycle.DataState
import com.jakewharton.rxbinding2.widget.RxTextView
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.location.LocationPointType
import javax.inject.Inject

class LocationSearchActivity : BaseActivity() {

    companion object {
        /**
         * Request code under which callers receive the picked point; it is the same for every
         * point type and for both start overloads.
         */
        const val LOCATION_POINT_REQUEST_CODE = 1288

        private const val LOCATION_POINT_TYPE = "location_point_type"
        private const val LOCATION_POINT = "location_point"
        private const val EXTRA_CIRCULAR_REVEAL_X = "extra_circular_reveal_x"
        private const val EXTRA_CIRCULAR_REVEAL_Y = "extra_circular_reveal_y"
        /**
         * Boolean extra; when true, the search field starts with the incoming point's address
         * instead of empty text.
         */
        private const val EXTRA_SUBSTITUTION_REQUIRED = "substitute-current-address"

        /**
         * Opens the search screen for a result from an Activity, passing the point type, the
         * current point (which may be null) and the on-screen centre of the tapped view as the
         * circle's origin.
         */
        fun start(activity: Activity,
                  type: LocationPointType,
                  point: LocationPoint?,
                  view: View,
                  substituteCurrentAddress: Boolean = false) {
            // Shared-element options keyed on the name "transition"; only the view passed in takes
            // part.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "transition")
            /* make the animation appear to transition from one activity to another */
            val location = IntArray(2) { 0 }
            view.getLocationOnScreen(location)
            // Centre of the view in screen pixels. For example, a view at (100, 400) that is
            // 200×80 gives centerX = 100 + 100 = 200 and centerY = 400 + 40 = 440.
            val centerX = location[0] + view.width / 2
            val centerY = location[1] + view.height / 2
            val intent = Intent(activity, LocationSearchActivity::class.java)
                    .putExtra(LOCATION_POINT_TYPE, type)
                    .putExtra(LOCATION_POINT, point)
                    .putExtra(EXTRA_SUBSTITUTION_REQUIRED, substituteCurrentAddress)
            intent.putExtra(EXTRA_CIRCULAR_REVEAL_X, centerX)
            intent.putExtra(EXTRA_CIRCULAR_REVEAL_Y, centerY)

            ActivityCompat.startActivityForResult(activity, intent, LOCATION_POINT_REQUEST_CODE, options.toBundle())
        }

        /**
         * Same as the Activity overload, but the result is delivered to the fragment's own
         * onActivityResult.
         */
        fun start(fragment: Fragment,
                  type: LocationPointType,
                  point: LocationPoint?,
                  view: View,
                  substituteCurrentAddress: Boolean = false) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), view, "transition")
            /* make the animation appear to transition from one activity to another */
            val location = IntArray(2) { 0 }
            view.getLocationOnScreen(location)
            val centerX = location[0] + view.width / 2
            val centerY = location[1] + view.height / 2

            val intent = Intent(fragment.requireContext(), LocationSearchActivity::class.java)
            intent.putExtra(LOCATION_POINT_TYPE, type)
                    .putExtra(LOCATION_POINT, point)
                    .putExtra(EXTRA_SUBSTITUTION_REQUIRED, substituteCurrentAddress)
            intent.putExtra(EXTRA_CIRCULAR_REVEAL_X, centerX)
            intent.putExtra(EXTRA_CIRCULAR_REVEAL_Y, centerY)

            // Every type comes back to the fragment under LOCATION_POINT_REQUEST_CODE.
            fragment.startActivityForResult(intent, LOCATION_POINT_REQUEST_CODE, options.toBundle())
        }
    }

    private val binding by viewBinding(ActivityLocationSearchBinding::bind)
    private val loadingDialog by lazy { LoadingDialog(this) }

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: LocationSearchViewModel

    /**
     * Holds [lat, lng] of the last inexact point. While set, it replaces the incoming point's
     * location as the search bias for typed queries. Clearing the field resets it to null.
     */
    private var inexactPointLatLng: List<Double>? = null
    /**
     * Address of the last inexact point that was put into the field. If the same inexact address
     * comes back a second time, it is returned as the result instead of looping back into the
     * field.
     */
    private var previousSearchedPlace: String? = null

    private var locationPoint: LocationPoint? = null
    private var locationPointType: LocationPointType? = null


    /**
     * Tapping a suggestion does not return at once; the tap asks the view model to resolve the
     * coordinates, and the answer reaches onLocationPointReceived.
     */
    private val onSelectedLocationClicked = { lat: Double, lng: Double ->
        viewModel.getLocationPoint(lat, lng)
    }
    private val adapter: LocationSearchAdapter by lazy {
        LocationSearchAdapter(analytics = analytics,
                onSelectedLocationClicked = onSelectedLocationClicked)
    }
    /**
     * Flattens the app bar while the list is at its top and lifts it once the first row scrolls
     * out of full view.
     */
    private val onScroll = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Without a LinearLayoutManager the position is null, which falls to the else branch
            // and keeps the bar raised.
            when ((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()) {
                0 -> ViewCompat.setElevation(binding.appBarLayout, UIUtils.toPx(this@LocationSearchActivity, 0))
                else -> ViewCompat.setElevation(binding.appBarLayout, UIUtils.toPx(this@LocationSearchActivity, 6))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_search)

        // The observers are registered before any query is issued, so the first autocomplete and
        // point responses are not missed.
        viewModel = ViewModelProviders.of(this, factory).get(LocationSearchViewModel::class.java)
        observe(this, viewModel.autocomplete, ::onLocationSearchItemsReceived)
        observe(this, viewModel.point, ::onLocationPointReceived)

        window.statusBarColor = Color.BLACK

        // The reveal runs only on a fresh start that carries both coordinates. After recreation,
        // or without the extras, the content is shown straight away and the first query is sent
        // below.
        if (savedInstanceState == null) {
            if (intent.hasExtra(EXTRA_CIRCULAR_REVEAL_X) && intent.hasExtra(EXTRA_CIRCULAR_REVEAL_Y)) {
                /* root view invisible initially. */
                revealX = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_X, 0)
                revealY = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_Y, 0)

                // Hidden until the first layout pass, when revealActivity shows it and runs the
                // first query.
                binding.rootLayout.visibility = View.INVISIBLE

                val viewTreeObserver = binding.rootLayout.viewTreeObserver
                if (viewTreeObserver.isAlive) {
                    // The listener removes itself on the first call, so the reveal and its query
                    // run once.
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            revealActivity(revealX, revealY)
                        }
                    })
                    // This fallback after 500 ms only makes the content visible. It does not issue
                    // the initial query.
                    binding.rootLayout.postDelayed({
                        if (binding.rootLayout.visibility != View.VISIBLE) {
                            binding.rootLayout.visibility = View.VISIBLE
                        }
                    }, 500)
                } else {
                    binding.rootLayout.visibility = View.VISIBLE
                }
            } else {
                binding.rootLayout.visibility = View.VISIBLE
            }
        } else {
            binding.rootLayout.visibility = View.VISIBLE
        }
        locationPointType = intent.getSerializableExtra(LOCATION_POINT_TYPE) as? LocationPointType
        @Suppress("DEPRECATION")
        locationPoint = intent.getParcelableExtra<Parcelable>(LOCATION_POINT) as? LocationPoint

        setupViews()
        // When the reveal path hid the content, the first query is left to revealActivity, so it
        // is not sent here as well.
        if (binding.rootLayout.visibility == View.VISIBLE) {
            withLocationType(locationType = locationPointType, locationPoint = locationPoint)
        }

        // Retry repeats the initial query for the same type and point.
        binding.errorView.setOnRetryClickListener(object : ErrorLayoutRetryListener {
            override fun onRetry() {
                withLocationType(locationType = locationPointType, locationPoint = locationPoint)
            }

        })

    }

    /**
     * A point chosen on the map screen takes the same resolving path as a tapped suggestion, so an
     * inexact map point can also come back into the search field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK
                && requestCode == OnMapLocationActivity.REQUEST_LOCATION_CODE) {
            @Suppress("DEPRECATION")
            val point = data?.getParcelableExtra<Parcelable>("on-map-location-point") as? LocationPoint
            if (point != null) {
                viewModel.getLocationPoint(point.lat, point.lng)
            }
        }
    }

    /**
     * Back does not call super. The screen finishes only when the closing circle ends, and with no
     * setResult the caller gets the default cancelled result.
     */
    override fun onBackPressed() {
        unRevealActivity()
    }

    /**
     * Circle origin taken from the start extras. It stays 0 after recreation, so the closing
     * circle then shrinks toward the top-left corner.
     */
    private var revealX = 0
    private var revealY = 0

    /**
     * Grows the content from (x, y) as a circle and runs the first query as the animation starts.
     * If the size is still zero, it retries once on the next message; if it is still zero then, it
     * shows the content with no animation.
     */
    protected fun revealActivity(x: Int, y: Int) {
        val width = binding.rootLayout.width
        val height = binding.rootLayout.height
        if (width <= 0 || height <= 0) {
            binding.rootLayout.post {
                val updatedWidth = binding.rootLayout.width
                val updatedHeight = binding.rootLayout.height
                if (updatedWidth > 0 && updatedHeight > 0) {
                    // The radius is 10% larger than the longer side, so the circle covers the
                    // corners. For 1080×1920 it is 1920 × 1.1 = 2112.
                    val finalRadius = maxOf(updatedWidth, updatedHeight).times(1.1f)
                    // If the circle cannot be created or started, the content is still shown and
                    // the query still runs, so the screen never stays hidden.
                    try {
                        val circularReveal = ViewAnimationUtils.createCircularReveal(binding.rootLayout, x, y, 0f, finalRadius);
                        circularReveal.duration = 400
                        circularReveal.interpolator = AccelerateInterpolator()
                        // make the view visible and start the animation
                        circularReveal.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                super.onAnimationStart(animation)
                                binding.rootLayout.visibility = View.VISIBLE
                                if(locationPointType != null) {
                                    withLocationType(locationType = locationPointType, locationPoint = locationPoint)
                                }
                            }
                        })
                        circularReveal.start()
                    } catch (e: Exception) {
                        binding.rootLayout.visibility = View.VISIBLE
                        if(locationPointType != null) {
                            withLocationType(locationType = locationPointType, locationPoint = locationPoint)
                        }
                    }
                } else {
                    binding.rootLayout.visibility = View.VISIBLE
                    if(locationPointType != null) {
                        withLocationType(locationType = locationPointType, locationPoint = locationPoint)
                    }
                }
            }
        } else {
            val finalRadius = maxOf(width, height).times(1.1f)
            try {

                // Same animation as the deferred branch, used when the size is already known.
                val circularReveal = ViewAnimationUtils.createCircularReveal(binding.rootLayout, x, y, 0f, finalRadius);
                circularReveal.duration = 400
                circularReveal.interpolator = AccelerateInterpolator()
                // make the view visible and start the animation
                circularReveal.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.rootLayout.visibility = View.VISIBLE
                        if(locationPointType != null) {
                            withLocationType(locationType = locationPointType, locationPoint = locationPoint)
                        }
                    }
                })
                circularReveal.start()
            } catch (e: Exception) {
                binding.rootLayout.visibility = View.VISIBLE
                if(locationPointType != null) {
                    withLocationType(locationType = locationPointType, locationPoint = locationPoint)
                }
            }
        }
    }

    /**
     * Reverses the reveal, shrinking from the covering radius to 0 at the stored origin, then
     * hides the content and finishes.
     */
    protected fun unRevealActivity() {
        val finalRadius = maxOf(binding.rootLayout.width, binding.rootLayout.height).times(1.1)
        val circularReveal = ViewAnimationUtils.createCircularReveal(binding.rootLayout, revealX, revealY, finalRadius.toFloat(), 0f)
        circularReveal.duration = 400
        circularReveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.rootLayout.visibility = View.INVISIBLE
                finish()
                // Turns off the default window exit animation, so the circle is the only visible
                // transition.
                overridePendingTransition(0, 0);
            }
        })

        circularReveal.start()
    }

    private fun setupViews() {
        binding.navigate.setOnClickListener {
            onBackPressed()
        }

        // Bounds must be set by hand, because setCompoundDrawables draws nothing without them; the
        // drawable becomes the field's clear icon on the right.
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_clear_text)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        binding.etSearch.setCompoundDrawables(null, null, drawable, null)


        // Clearing the field drops the inexactPointLatLng bias. It queries directly, bypassing the
        // length filter, with the substituted address or an empty query.
        binding.etSearch.makeClearableEditText(null) {
            inexactPointLatLng = null
            viewModel.autocomplete(AutoCompleteQuery(term = if (intent.getBooleanExtra(EXTRA_SUBSTITUTION_REQUIRED, false)) locationPoint?.address
                    ?: "" else "", latLng = LocationUtils.getLatLng(locationPoint)))
        }

        binding.contentView.apply {
            adapter = this@LocationSearchActivity.adapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(onScroll)
        }

        // Every text change, including text set by code such as an inexact address, goes through
        // here. Only strings longer than two characters become queries, with the inexact point
        // taking priority over the incoming point as bias.
        RxTextView.textChanges(binding.etSearch)
                .map { it.toString() }
                .filter { it.length > 2 }
                .subscribe({ query ->
                    viewModel.autocomplete(AutoCompleteQuery(term = query, latLng = inexactPointLatLng ?: LocationUtils.getLatLng(locationPoint)))
                }, {
                    // Errors are only printed; after onError the subscription ends and typing no
                    // longer triggers searches.
                    it.printStackTrace()
                })
    }


    /**
     * Suggestion state handler. LOADING shows the dialog, ERROR shows the retry layout, and
     * SUCCESS rebuilds the list; a null response is ignored.
     */
    private fun onLocationSearchItemsReceived(response: Data<List<LocationSearchItem>>?) {
        if (response == null) return
        when (response.state) {
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                binding.errorView.dismiss()
                val items = ArrayList<LocationSearchItem>()
                // A fixed "static_show_on_map" row always comes first, even when data is null or
                // empty. It carries the incoming point's coordinates, or 0.0 when there is no
                // point.
                items.add(LocationSearchItem(
                        name = "Указать на карте",
                        type = "static_show_on_map",
                        desc = "",
                        lat = locationPoint?.lat ?: 0.0,
                        lng = locationPoint?.lng ?: 0.0,
                        iconResId = R.drawable.ic_select_on_map))
                response.data?.let { items.addAll(it) }
                adapter.setAll(items)
            }
            DataState.LOADING -> {
                if (!loadingDialog.isShowing) {
                    showLoading()
                }
            }
            DataState.ERROR -> {
                loadingDialog.dismiss()
                binding.errorView.show(DataError.generalError())
            }
            else -> {
            }
        }
    }

    /**
     * Resolved-point handler. An exact point is returned to the caller; an inexact one with a new
     * address is turned into a search in the field.
     */
    private fun onLocationPointReceived(response: Data<LocationPoint>?) {
        if (response == null) return
        when (response.state) {
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                val point = response.data ?: return

                // Example: the first inexact "Park Ave" fills the field and searches near it. If
                // "Park Ave" comes back inexact again, the else branch returns it.
                if (!point.exact && point.address != previousSearchedPlace) {
                    // inexact point: put its address into the search field and search around it
                    inexactPointLatLng = arrayListOf(point.lat, point.lng)
                    // Setting the text fires the textChanges stream, which sends the follow-up
                    // query biased to inexactPointLatLng; the caret is moved to the end for
                    // further typing.
                    binding.etSearch.setText("${point.address} ")
                    binding.etSearch.setSelection(binding.etSearch.text?.length ?: 0)
                    previousSearchedPlace = point.address
                } else {
                    setResult(point)
                }
            }
            DataState.LOADING -> {
                showLoading()
            }
            DataState.ERROR -> {
                loadingDialog.dismiss()
                Toast.makeText(this, R.string.error_general, Toast.LENGTH_LONG).show()
            }
            else -> {
                /* not handling */
            }
        }
    }

    private fun showLoading() {
        binding.errorView.dismiss()
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * Sets the search field, the hint and the first query for the point type. It is called at
     * start-up, after the reveal and on retry.
     */
    private fun withLocationType(locationType: LocationPointType?, locationPoint: LocationPoint?) {
        var query: String?

        val useExistingAddress = intent.getBooleanExtra(EXTRA_SUBSTITUTION_REQUIRED, false)
        // Substitution needs both the extra and a point. A point with a null address still gives
        // an empty field.
        if (useExistingAddress && locationPoint != null) {
            query = locationPoint.address ?: ""
        } else {
            query = ""
        }

        // This setText also goes through the text-change stream, so text longer than two
        // characters sends its own query besides the one at the end of this method.
        binding.etSearch.setText(query)

        // Departure, current-departure editing and user places query by the point's place instead
        // of the field text. Every other type, including null, uses the field text and the arrival
        // hint.
        when (locationType) {
            LocationPointType.DEPARTURE, LocationPointType.EDIT_CURRENT_DEPARTURE -> {
                binding.tilSearch.hint = getString(R.string.label_departure)
                query = locationPoint?.place ?: ""
            }
            LocationPointType.USER_PLACES -> {
                binding.tilSearch.hint = getString(R.string.label_places)
                query = locationPoint?.place ?: ""
            }
            else -> {
                binding.tilSearch.hint = getString(R.string.label_arrival)
            }
        }


        // The bias here is always the incoming point, never inexactPointLatLng.
        val latLng = LocationUtils.getLatLng(locationPoint)
        viewModel.autocomplete(AutoCompleteQuery(term = query, latLng = latLng))
    }


    /**
     * Returns the point under "point" and the type under "type", then closes without the un-reveal
     * animation.
     */
    private fun setResult(point: LocationPoint) {
        val data = Intent()
        data.putExtra("point", point)
                .putExtra("type", locationPointType)

        setResult(Activity.RESULT_OK, data)

        finish()
    }
}
