/*
 * Runs the passenger's screen for one order in progress: a map with the pickup point, the optional
 * destination and the driver's position, a panel with the driver's details, and a bottom sheet for
 * payment and rating once the trip ends. onCreate reads the extras, subscribes to the view model's
 * streams and fills the panels, and onMapReady loads the map style and places the markers. Each
 * onResume resets orderStatus and asks the view model to resume. Status updates then arrive
 * through onActiveOrderReceived and are routed by onActiveOrderUpdated. orderStatus lets the
 * completion sheet be built once per reset, and driverLat/driverLng stop the route being redrawn
 * for an unchanged position.
 */
package com.fenretix.clienttaxi.view.order.active

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.MapKeyStore
import com.fenretix.clienttaxi.databinding.ActivityActiveOrderBinding
import com.fenretix.clienttaxi.databinding.LayoutActiveOrderBinding
import com.fenretix.clienttaxi.databinding.LayoutMovingToClientBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.common.error.ErrorKind
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo
import com.fenretix.clienttaxi.model.payment.InvoiceInfo
import com.fenretix.clienttaxi.utils.AudioPlayer
import com.fenretix.clienttaxi.utils.config
import com.fenretix.clienttaxi.utils.location.MapBoxNavigationUtils
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.common.alert.CancelOrderReasonPrompt
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.common.location.BaseMapBoxActivity
import com.fenretix.clienttaxi.view.main.MainActivity
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity
import com.fenretix.clienttaxi.view.order.active.feedback.LeaveFeedBackActivity
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity
import com.fenretix.clienttaxi.viewmodel.order.ActiveOrderViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.renbelor.data.utils.StringUtils
import com.renbelor.domain.model.order.ActiveOrder
import com.renbelor.domain.model.order.OrderSession
import com.renbelor.domain.model.order.OrderStatus
import com.renbelor.domain.model.payment.ErrorInvoice
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.roundToInt
import org.maplibre.android.annotations.Icon
import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.location.permissions.PermissionsListener
import org.maplibre.android.location.permissions.PermissionsManager
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.android.maps.Style

/**
 * The activity is also the map-ready callback and the location-permission listener, so the map and
 * permission flows call back into it rather than into separate objects.
 */
@Suppress("UNCHECKED_CAST")
class ActiveOrderActivity : BaseMapBoxActivity(), OnMapReadyCallback, PermissionsListener {

    companion object {
        private const val TEST_TIME_TO_ARRIVAL = 10

        private const val SUPPORT_INFO = "support-info"
        private const val DEPARTURE_POINT = "departure-point"
        private const val ARRIVAL_POINT = "arrival-point"

        /**
         * Does nothing for a null context. Otherwise it packs the same three extras as getIntent,
         * and onCreate requires both SUPPORT_INFO and DEPARTURE_POINT to be present.
         */
        fun start(context: Context?, info: ActiveOrderSupportInfo?, departure: LatLng?, arrival: LatLng?) {
            if (context == null) return
            val intent = Intent(context, ActiveOrderActivity::class.java)
            intent.putExtra(SUPPORT_INFO, info)
            intent.putExtra(DEPARTURE_POINT, departure)
            intent.putExtra(ARRIVAL_POINT, arrival)
            ActivityCompat.startActivity(context, intent, null)
        }

        /**
         * Builds the intent without starting it, so the caller can start it itself, for example
         * from a notification or with extra flags.
         */
        fun getIntent(context: Context, info: ActiveOrderSupportInfo?, departure: LatLng?, arrival: LatLng?): Intent {
            val intent = Intent(context, ActiveOrderActivity::class.java)
            intent.putExtra(SUPPORT_INFO, info)
            intent.putExtra(DEPARTURE_POINT, departure)
            intent.putExtra(ARRIVAL_POINT, arrival)
            return intent
        }
    }

    /**
     * Must be set before onCreate reaches the ViewModelProviders call, because a lateinit property
     * throws if read unset.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var viewModel: ActiveOrderViewModel

    /**
     * Comes from the SUPPORT_INFO extra and holds the order id, driver id, phone, tariff, payment
     * instrument and driver details used by nearly every method below.
     */
    internal lateinit var supportInfo: ActiveOrderSupportInfo

    private lateinit var departure: LatLng
    /**
     * Optional destination. When it is null, no destination marker is drawn and the route is not
     * redrawn after pickup, and only the driver marker is shown.
     */
    private var arrival: LatLng? = null

    /**
     * Guards the completion sheet: onOrderComplete builds it only while this is null and then
     * stores the status. onResume and a successful CVC result clear it so the sheet can be
     * rebuilt.
     */
    private var orderStatus: OrderStatus? = null
    /**
     * Records the status of the latest update, whatever that status is.
     */
    private var currentStatus: OrderStatus? = null

    /**
     * Text returned by the feedback screen. It is sent with the star rating when the process
     * button is pressed.
     */
    private var feedBackText: String? = null

    private var mapBox: MapLibreMap? = null
    /**
     * True once the stored promotional id has been cleared. Starts true if the preference already
     * holds -1, so onArrived clears it at most once.
     */
    private var promotionalCleared = false
    /**
     * Kept so onArrived can remove the pickup marker from the map and then drop the reference.
     */
    var departureMarker: MarkerOptions? = null

    private var audioPlayer: AudioPlayer? = null

    /**
     * Created only when the location permission is missing. Its presence lets
     * onRequestPermissionsResult forward the system result to it.
     */
    private var permissionsManager: PermissionsManager? = null

    override fun getMapView(): MapView = binding.mapView
    override fun getCenterMarker(): LottieAnimationView? = centerMarker

    private val binding: ActivityActiveOrderBinding by viewBinding()
    /**
     * Inflated on its own rather than from the activity layout. setupViews places its root inside
     * contentView.
     */
    private val bindingActiveOrderView: LayoutActiveOrderBinding by viewBinding<ActiveOrderActivity, LayoutActiveOrderBinding> {
        LayoutActiveOrderBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * Also inflated separately. onMovingToClient adds its root into the container of the
     * active-order panel, so setupViews must run first.
     */
    private val moveToClientBinding: LayoutMovingToClientBinding by viewBinding<ActiveOrderActivity, LayoutMovingToClientBinding> {
        LayoutMovingToClientBinding.inflate(LayoutInflater.from(this))
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    private val polylineUtils: MapBoxNavigationUtils by lazy {
        MapBoxNavigationUtils(this)
    }

    /**
     * First step of passenger cancellation: confirming opens the reason prompt, and the negative
     * button only closes the dialog.
     */
    private val cancelOrderPromptDialog: MaterialAlertDialog by lazy {
        MaterialAlertDialog(this)
            .content(R.drawable.ic_cancel_order, R.string.content_cancel_order_prompt)
            .onNegative(R.string.cancel_offer_prompt_negative) {}
            .onPositive(R.string.cancel_offer_prompt_positive) { cancelOrderReasonPrompt.show() }
    }

    /**
     * Sends the chosen reason to viewModel.cancel. The result comes back through onCancelOrder,
     * which stops the service and closes the screen.
     */
    private val cancelOrderReasonPrompt: CancelOrderReasonPrompt by lazy {
        CancelOrderReasonPrompt(this)
            .onNeutral(R.string.label_ok) { reason -> viewModel.cancel(supportInfo.orderId, reason.getSelectedReason()) }
    }

    /**
     * Shown when the driver cancels. Positive asks the view model to continue the order, and
     * onContinueOrder then moves to the offers screen. Negative stops the service and finishes the
     * activity.
     */
    private val driverCancelOrderPrompt: MaterialAlertDialog by lazy {
        MaterialAlertDialog(this)
            .content(R.drawable.ic_cancel_order, R.string.driver_cancel_order)
            .onPositive(R.string.label_return_to_parse_offers) { viewModel.continueCreateOrder(supportInfo.orderId) }
            .onNegative(R.string.label_cancel_search) {
                viewModel.stopService(this@ActiveOrderActivity)
                finish()
            }
    }

    /**
     * Bound to the summary scroll view. It starts hidden in onPostCreate and is shown when
     * onOrderComplete collapses it.
     */
    private val bottomSheetBehaviour: BottomSheetBehavior<ScrollView> by lazy {
        BottomSheetBehavior.from(binding.summary).apply {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    /**
     * Format strings read once, on first use in setDriverTariff.
     */
    private val pricePerKmPlaceholder by lazy { getString(R.string.placeholder_done_price_per_km) }
    private val priceMinimalPlaceholder by lazy { getString(R.string.placeholder_price_minimal) }

    private var centerMarker: LottieAnimationView? = null
    /**
     * Decoded from a drawable in onCreate. It is lateinit, so reading it earlier throws.
     */
    private lateinit var driverMarkerIcon: Icon

    /**
     * Built once with white message text and an accent-coloured action. makeSnackbar swaps its
     * text for each favourite toggle.
     */
    private val snackbar: Snackbar by lazy {
        Snackbar.make(binding.rootLayout, R.string.label_added_to_favorite, Snackbar.LENGTH_LONG).apply {
            val white = ContextCompat.getColor(this@ActiveOrderActivity, android.R.color.white)
            val accent = ContextCompat.getColor(this@ActiveOrderActivity, R.color.colorAccent)
            val view = this.view
            setActionTextColor(accent)
            config(this@ActiveOrderActivity)
            val textView = view.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(white)
        }
    }

    /**
     * Last driver position drawn on the map. Both start null, so the first position always
     * triggers a redraw.
     */
    private var driverLat: Double? = null
    private var driverLng: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_order)
        // The map view gets onCreate with the saved state before the map is requested. onMapReady
        // is called once the map is available.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        // The `!!` throws if either required extra is missing, so callers must use start or
        // getIntent with non-null info and departure.
        supportInfo = intent.getParcelableExtra(SUPPORT_INFO)!!
        departure = intent.getParcelableExtra(DEPARTURE_POINT)!!
        arrival = intent.getParcelableExtra(ARRIVAL_POINT)
        audioPlayer = AudioPlayer(this, R.raw.audio)

        // Subscriptions are made before the view model is stored in the property. Every later call
        // goes through viewModel.
        val model = ViewModelProviders.of(this, factory).get(ActiveOrderViewModel::class.java)
        observe(model.instrument, ::onPaymentInstrument)
        observe(model.activeOrder, ::onActiveOrderReceived)
        observe(model.cancel, ::onCancelOrder)
        observe(model.voteAction, ::onVoteActionDone)
        observe(model.continueOrder, ::onContinueOrder)
        viewModel = model

        // setupViews must run before onMovingToClient, because the second one fills a container
        // inside the view that the first one attaches. setTariff then writes into the
        // moving-to-client layout.
        setupViews()
        onMovingToClient()
        setBottomViewListeners()
        setTariff()
        setupFavorite()

        Picasso.get()
            .load(supportInfo.url)
            .placeholder(R.drawable.ic_car_placeholder)
            .into(bindingActiveOrderView.carPhoto)

        driverMarkerIcon = IconFactory.getInstance(this).fromBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.ic_car)
        )

        // Reads the preference synchronously. Only a stored value of exactly -1 counts as already
        // cleared; any other value or null leaves the flag false.
        promotionalCleared = PrefUtils.getNextPromotionalId(this)
            .blockingGet()
            ?.let { data -> data == -1L } == true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The sheet stays hidden while the trip runs and only appears when onOrderComplete
        // collapses it.
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onMapReady(mapboxMap: MapLibreMap) {
        mapBox = mapboxMap

        // Attribution, logo, compass and rotation are turned off, so the map keeps a fixed
        // north-up orientation.
        mapboxMap.uiSettings.isAttributionEnabled = false
        mapboxMap.uiSettings.isLogoEnabled = false
        mapboxMap.uiSettings.isCompassEnabled = false
        mapboxMap.uiSettings.isRotateGesturesEnabled = false

        // Location and markers are set up inside the style-loaded callback, because the location
        // component needs a loaded Style.
        mapboxMap.setStyle(Style.Builder().fromUri("https://api.maptiler.com/${MapKeyStore.mapKey}")) {
            enableLocationComponent(it)
            navigateToDeparture()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed result is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == CardVerificationCodeActivity.REQUEST_CVC_CODE) {
            // Clearing the guard lets the next WAIT_PAYMENT or DONE update rebuild the completion
            // sheet after the card check.
            orderStatus = null
            viewModel.onResume(supportInfo.orderId, supportInfo.driverId, supportInfo.lat, supportInfo.lng)
        } else if (requestCode == LeaveFeedBackActivity.LEAVE_FEED_BACK_REQUEST_CODE) {
            // A null or empty text keeps the feedback indicator hidden. Any other text shows it.
            feedBackText = data?.getStringExtra("extra-feed-back")

            binding.feedBackLeft.visibility = if (feedBackText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    public override fun onResume() {
        super.onResume()
        // Reset on each resume, so the first completion update after returning to the screen
        // builds the sheet again.
        orderStatus = null
        viewModel.onResume(supportInfo.orderId, supportInfo.driverId, supportInfo.lat, supportInfo.lng)
    }

    /**
     * Only shows a short toast and does not request the permission again.
     */
    override fun onExplanationNeeded(permissionsToExplain: List<String>) {
        Toast.makeText(this, "onExplanationNeeded", Toast.LENGTH_SHORT).show()
    }

    /**
     * On grant the style is loaded again, and its callback enables the location component and
     * places the pickup markers once more.
     */
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            mapBox?.setStyle(Style.Builder().fromUri("https://api.maptiler.com/${MapKeyStore.mapKey}")) {
                enableLocationComponent(it)
                navigateToDeparture()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the PermissionsManager result reaches onPermissionResult.
        permissionsManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    public override fun onPause() {
        // Hands the order details, pickup and destination to the view model before the activity
        // pauses.
        viewModel.onPause(this, supportInfo, departure, arrival)
        super.onPause()
    }

    override fun onBackPressed() {
        // Back does nothing except in the DONE state, where it opens the main screen in a new
        // cleared task. The default back behaviour is not called, so the activity is not closed
        // here.
        if (orderStatus == OrderStatus.DONE) {
            ActivityCompat.startActivity(
                this,
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                null
            )
        }
    }

    public override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only logs. The new intent's extras are not read, so the screen keeps the order it was
        // started with.
        Log.e("onNewIntent", "LOL")
    }

    private fun onMovingToClient() {
        binding.apply {
            bindingActiveOrderView.container.removeAllViews()
            bindingActiveOrderView.container.addView(moveToClientBinding.root)

            // set payment type
            if (supportInfo.instrumentId.let { it == null || it == -1 }) {
                // An instrument id that is null or -1 means cash and shows the cash icon. Any
                // other id shows the card icon.
                moveToClientBinding.paymentType.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_payment_cash,
                    0,
                    0,
                    0
                )
            } else {
                moveToClientBinding.paymentType.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_card,
                    0,
                    0,
                    0
                )
            }


            // The text falls back to the cash label when no payment method name was supplied, even
            // if the icon above is the card.
            moveToClientBinding.paymentType.text =
                supportInfo.paymentMethod
                    ?: getString(R.string.label_payment_method_cash)
        }
    }


    private fun onTheWay() {
        bindingActiveOrderView.status.setText(R.string.label_on_the_way)
        // Once the trip is under way the passenger can no longer cancel, so the cancel button is
        // hidden.
        if (bindingActiveOrderView.cancel.visibility == View.VISIBLE) {
            bindingActiveOrderView.cancel.visibility = View.GONE
        }
    }

    private fun onDriverDroveUp() {
        bindingActiveOrderView.apply {
            status.setText(R.string.label_driver_drove_up)
            // When the driver has arrived, cancelling is replaced by the going-out button.
            cancel.visibility = View.GONE
            goingOut.visibility = View.VISIBLE
        }
    }

    private fun setBottomViewListeners() {
        bindingActiveOrderView.apply {
            cancel.setOnClickListener { cancelOrderPromptDialog.show() }

            call.setOnClickListener { callToDriver() }
            // Notifies the driver that the passenger is coming out and hides both buttons, so the
            // notification can only be sent once per display.
            goingOut.setOnClickListener {
                viewModel.notifyGoingOut(supportInfo.orderId)
                goingOut.visibility = View.GONE
                cancel.visibility = View.GONE
            }
        }
    }

    private fun callToDriver() {
        // A fixed prefix is put in front of the stored number. The dialer only opens with the
        // number filled in and does not place the call.
        val uri = Uri.parse("tel:+37${supportInfo.phone}")
        startActivity(Intent(Intent.ACTION_DIAL, uri))
    }

    private fun onVoteActionDone(response: Data<Float>?) {
        when (response?.state) {
            DataState.SUCCESS, DataState.ERROR -> {
                // Both success and error end on the main screen. Only a rating above 4.5, for
                // example 5.0, increments the rate-app counter, while 4.5 does not.
                response.data
                    ?.takeIf { it > 4.5F }
                    ?.run { PrefUtils.incrementRateAppCounter(this@ActiveOrderActivity) }
                loadingDialog.dismiss()
                // The new and clear-task flags remove this screen and everything beneath it from
                // the back stack.
                ActivityCompat.startActivity(
                    this,
                    Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    null
                )
            }
            else -> Unit
        }
    }

    private fun onActiveOrderReceived(response: Data<ActiveOrder>?) {
        when (response?.state) {
            DataState.SUCCESS -> {
                // A successful update closes the loading dialog if it is open. A null payload is
                // skipped without changing the screen.
                if (loadingDialog.isShowing) loadingDialog.dismiss()
                response.data?.run(::onActiveOrderUpdated)
            }
            DataState.ERROR -> showError(response.error)
            else -> Unit
        }
    }

    private fun onCancelOrder(response: Data<Boolean>?) {
        // Only a true result closes the screen. A false, a null or a still-loading result leaves
        // it open.
        if (response?.data != true) return
        viewModel.stopService(this)
        finish()
    }

    private fun setTariff() {
        // A positive tariff is a fixed price shown directly. Zero or a negative value hides the
        // price and shows the driver's per-kilometre rates instead.
        if (supportInfo.tariff > 0.0F) {
            moveToClientBinding.price.text = getString(R.string.placeholder_price).format(
                StringUtils.toDecimalString(supportInfo.tariff)
            )
            moveToClientBinding.price.visibility = View.VISIBLE
        } else {
            moveToClientBinding.price.visibility = View.GONE
            setDriverTariff()
        }
    }

    private fun updateDriverPositionBeforeOrigin(lat: Double, lng: Double) {
        // Redraws only when the position has changed. The new position is stored even when no
        // destination exists, in which case nothing is drawn.
        if (driverLat != lat || driverLng != lng) {
            driverLat = lat
            driverLng = lng

            // Before pickup the route runs from the driver through the pickup point to the
            // destination.
            arrival?.run { polylineUtils.redrawAllPoints(mapBox, LatLng(lat, lng), departure, this) }
        }
    }

    private fun updateDriverPositionAfterOrigin(lat: Double, lng: Double) {
        val arrival = this.arrival
        // Without a destination the driver marker is cleared and drawn again on every update,
        // without the change check, and the stored position is not updated.
        if (arrival == null) {
            polylineUtils.clear(mapBox)
            polylineUtils.drawDriverMarker(mapBox, lat, lng)
        } else {
            // Same change check as before pickup, so repeated identical coordinates do not redraw
            // the route.
            if (driverLat != lat || driverLng != lng) {
                driverLat = lat
                driverLng = lng

                polylineUtils.redrawAllPoints(mapBox, LatLng(lat, lng), departure, arrival)
            }
        }
    }

    private fun updateTaximeter(session: OrderSession?) {
        session ?: return
        binding.run {
            val taximeter = bindingActiveOrderView.taximeter
            // The taximeter is shown only for a negative tariff. A tariff of exactly zero shows
            // neither the fixed price nor the taximeter here.
            if (supportInfo.tariff < 0.0F && bindingActiveOrderView.taximeter.root.visibility != View.VISIBLE) {
                bindingActiveOrderView.taximeter.root.visibility = View.VISIBLE
            }

            // A fixed tariff, or a finished session, shows the session's total price and hides the
            // driver's rate block.
            if (supportInfo.tariff > 0.0F || session.isDone) {
                moveToClientBinding.price.visibility = View.VISIBLE
                moveToClientBinding.price.text =
                    getString(R.string.placeholder_price).format(
                        StringUtils.toDecimalString(session.totalPrice)
                    )
                moveToClientBinding.driverTariff.visibility = View.GONE
            }

            // split the distance in km into hundreds, tens, units and tenths
            val totalDistance = session.totalDistance / 1000
            // Splits kilometres into digits. With fractional values, 123456 metres gives 123.456
            // km, so hundreds 1, tens (23.456/10)=2, units 3.456→3 and tenths 0.456×10=4.56→4,
            // which are written in order to f, s, t and l.
            val distanceHundreds = (totalDistance / 100).toInt()
            val distanceTens = ((totalDistance - distanceHundreds * 100) / 10).toInt()
            val distanceUnits = (totalDistance - distanceHundreds * 100 - distanceTens * 10).toInt()
            val distanceTenths = ((totalDistance - totalDistance.toInt()) * 10).toInt()
            taximeter.f.text = distanceHundreds.toString()
            taximeter.s.text = distanceTens.toString()
            taximeter.t.text = distanceUnits.toString()
            taximeter.l.text = distanceTenths.toString()
            // The standing duration is in seconds. For 3725 the hours are 1 and the minutes
            // (125/60)=2, which gives "01:02".
            val durationHours = (session.durationStand / 3600).toInt()
            val durationMin = ((session.durationStand - durationHours * 3600) / 60).toInt()
            taximeter.totalDuration.text = "%02d:%02d".format(durationHours, durationMin)
        }
    }

    private fun onActiveOrderUpdated(activeOrder: ActiveOrder) {
        // Each update is routed by status. Statuses not listed below leave the screen unchanged.
        currentStatus = activeOrder.status

        when (activeOrder.status) {
            OrderStatus.ACCEPTED -> onAccepted()
            OrderStatus.ACTIVE -> onActive(activeOrder)
            OrderStatus.ARRIVED -> onArrived(activeOrder)
            OrderStatus.CANCEL -> {
                audioPlayer?.play()
                driverCancelOrderPrompt.show()
            }
            OrderStatus.WAIT_PAYMENT, OrderStatus.DONE -> {
                onOrderComplete(activeOrder.status, activeOrder.session, activeOrder.invoice)
            }
            OrderStatus.GOING -> {
                // In GOING the route is always drawn from the pickup point. Without a session the
                // panel still shows the driver-arrived text.
                updateDriverPositionAfterOrigin(activeOrder.lat, activeOrder.lng)
                if (activeOrder.session != null) {
                    updateTaximeter(activeOrder.session)
                    onTheWay()
                } else {
                    // update view
                    bindingActiveOrderView.status.setText(R.string.label_driver_drove_up)
                    bindingActiveOrderView.cancel.visibility = View.GONE
                }
            }
            else -> Unit

        }
    }

    /**
     * Initialize the Maps SDK's LocationComponent
     */

    @SuppressWarnings("MissingPermission")
    private fun enableLocationComponent(loadedMapStyle: Style) {
        // With the permission granted, the component draws the user's position in compass mode but
        // leaves the camera alone. Without it, a permission request starts and onPermissionResult
        // retries.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // Activate the LocationComponent
            mapBox?.locationComponent?.apply {
                activateLocationComponent(
                    LocationComponentActivationOptions.builder(
                        this@ActiveOrderActivity,
                        loadedMapStyle
                    )
                        .useDefaultLocationEngine(false)
                        .build()
                )
                isLocationComponentEnabled = true
                // CameraMode.NONE keeps the camera on the pickup point set by navigateToDeparture
                // instead of following the user.
                cameraMode = CameraMode.NONE
                renderMode = RenderMode.COMPASS
            }
        } else {
            // The manager is kept in a field so onRequestPermissionsResult can forward the system
            // result to it.
            permissionsManager = PermissionsManager(this).apply { requestLocationPermissions(this@ActiveOrderActivity) }
        }
    }

    private fun navigateToDeparture() {
        // The options are stored so onArrived can later remove the marker built from them.
        departureMarker = MarkerOptions()
            .position(departure)
            .icon(polylineUtils.originPoint)
            .also {
                mapBox?.addMarker(it)
            }

        // The destination marker is drawn only when a destination was supplied.
        arrival?.run {
            polylineUtils.drawBreakpointMarker(mapBox, this.latitude, this.longitude)
        }

        mapBox?.run {
            // Centres on the pickup point with a close, slightly tilted view.
            cameraPosition = CameraPosition.Builder()
                .target(departure)
                .zoom(17.0)
                .tilt(30.0)
                .build()
        }
    }

    private fun setupViews() {
        binding.contentView.removeAllViews()
        binding.contentView.addView(bindingActiveOrderView.root)
        bindingActiveOrderView.name.text = supportInfo.firstName
        bindingActiveOrderView.license.text = supportInfo.license
        bindingActiveOrderView.mark.text = supportInfo.car
        bindingActiveOrderView.rate.text = StringUtils.toDecimalString(supportInfo.rate)
    }

    private fun onOrderComplete(status: OrderStatus?, session: OrderSession?, invoice: ErrorInvoice?) {
        // Runs once per reset of orderStatus. After the first WAIT_PAYMENT or DONE update, later
        // ones are ignored until onResume or a successful CVC result clears it.
        if (orderStatus == null) {
            // The sheet is collapsed and the active-order panel is emptied and hidden, so only the
            // map and the sheet remain.
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED

            binding.run {
                contentView.removeAllViews()
                contentView.visibility = View.GONE
            }

            // Tapping the rate label expands the sheet to show the rating controls.
            binding.labelRate.setOnClickListener { bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED }

            if (session != null) {
                binding.distance.text =
                    getString(R.string.placeholder_done_distance).format(StringUtils.toDecimalString(session.totalDistance / 1000))
                binding.duration.text =
                    getString(R.string.placeholder_done_duration).format((session.durationStand / 60).roundToInt().toString())
            } else {
                binding.distance.setText(R.string.label_unavailable)
                binding.duration.setText(R.string.label_unavailable)
            }

            // Once shown, the sheet can no longer be swiped away.
            bottomSheetBehaviour.isHideable = false

            // Stored before the branch below, which reads this field rather than the parameter.
            orderStatus = status

            binding.driverName.text = supportInfo.firstName

            binding.leaveFeedback.setOnClickListener { LeaveFeedBackActivity.start(this) }

            // Sends a fixed rating of 5 with empty feedback, without reading the rating bar.
            binding.navigate.setOnClickListener { viewModel.leaveFeedBack(supportInfo.orderId, supportInfo.driverId, 5.0F, "") }

            binding.process.setOnClickListener {
                // A rating of zero only shows a toast and sends nothing. Any positive rating is
                // sent with the stored feedback text.
                if (binding.ratingBar.rating > 0) {
                    val rate = binding.ratingBar.rating
                    viewModel.leaveFeedBack(supportInfo.orderId, supportInfo.driverId, rate, feedBackText)
                } else {
                    Toast.makeText(this, "Пожалуйста, оцените поездку", Toast.LENGTH_LONG).show()
                }
            }

            when (orderStatus) {
                OrderStatus.DONE -> {
                    // Skipped if the payment-done view is already visible, so the DONE content is
                    // filled only once.
                    if (binding.paymentDoneView.visibility != View.VISIBLE) {
                        if (supportInfo.instrumentId.let { it == null || it == -1 }) {
                            binding.payment.text = getString(R.string.label_payment_method_cash)
                            binding.payment.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_payment_cash,
                                0,
                                0,
                                0
                            )
                        } else {
                            // The `!!` holds here because null was ruled out just above. The
                            // instrument's name arrives later through onPaymentInstrument.
                            viewModel.getPaymentInstrument(supportInfo.instrumentId!!)
                            binding.payment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card, 0, 0, 0)
                        }

                        Picasso.get()
                            .load(supportInfo.url)
                            .placeholder(R.drawable.ic_car_placeholder)
                            .into(binding.rateCarPhoto)

                        if (session != null) {
                            binding.totalPrice.text =
                                getString(R.string.placeholder_price).format(StringUtils.toDecimalString(session.totalPrice))
                        } else {
                            binding.totalPrice.setText(R.string.label_unavailable)
                        }

                        binding.waitPaymentView.visibility = View.GONE
                        binding.paymentDoneView.visibility = View.VISIBLE
                    } else Unit
                }

                else -> {
                    if (binding.waitPaymentView.visibility != View.VISIBLE) {
                        // A bank code on the invoice opens the card-verification screen. It uses
                        // the session id when there is one, or the order id otherwise, and its OK
                        // result comes back to onActivityResult.
                        if (invoice?.bankCode != null) {
                            val id = session?.id ?: supportInfo.orderId
                            CardVerificationCodeActivity.start(this, id, InvoiceInfo.run { invoice.toInvoiceInfo() })
                        }

                        // The payment-done view is made invisible rather than gone, so it keeps
                        // its space in the sheet.
                        binding.paymentDoneView.visibility = View.INVISIBLE
                        binding.waitPaymentView.visibility = View.VISIBLE
                    } else Unit
                }
            }
        }
    }

    private fun onAccepted() {
        bindingActiveOrderView.run {
            status.text = getString(R.string.label_driver_goes_to_you)
        }
    }

    private fun onActive(activeOrder: ActiveOrder) {
        binding.run {
            if (activeOrder.session == null) {
                bindingActiveOrderView.status.text =
                    getString(R.string.placeholder_arrival_time).format(activeOrder.timeToArrival)

                updateDriverPositionBeforeOrigin(activeOrder.lat, activeOrder.lng)
            } else {
                updateTaximeter(activeOrder.session)
                updateDriverPositionAfterOrigin(activeOrder.lat, activeOrder.lng)
                onTheWay()
            }
        }
    }

    private fun onArrived(activeOrder: ActiveOrder) {
        // The promotional id is cleared on the first arrival update only. The flag keeps later
        // updates from clearing it again.
        if (!promotionalCleared) {
            PrefUtils.clearNextPromotionalId(this)
            promotionalCleared = true
        }
        if (activeOrder.session == null) {
            onDriverDroveUp()
            updateDriverPositionBeforeOrigin(activeOrder.lat, activeOrder.lng)
        } else {
            updateDriverPositionAfterOrigin(activeOrder.lat, activeOrder.lng)
            onTheWay()
            bindingActiveOrderView.goingOut.visibility = View.GONE
        }
        updateTaximeter(activeOrder.session)
        // The pickup marker is removed on every arrival update that still holds it. The reference
        // is dropped after that, so it is removed only once.
        departureMarker?.run {
            mapBox?.removeMarker(marker)
            departureMarker = null
        }
    }

    /**
     * Gives a heading in degrees from the latitude and longitude differences, split by quadrant. A
     * null start returns -1.
     */
    private fun getBearing(begin: LatLng?, end: LatLng): Float {
        if (begin == null) return -1f
        val lat = abs(begin.latitude - end.latitude)
        val lng = abs(begin.longitude - end.longitude)
        return when {
            // The end is north-east of the start. For a difference of 1 in both directions,
            // atan(1) gives 45 degrees.
            begin.latitude < end.latitude && begin.longitude < end.longitude ->
                Math.toDegrees(atan(lng / lat)).toFloat()
            // The end is south-east. With equal differences, 90−45+90 gives 135 degrees.
            begin.latitude >= end.latitude && begin.longitude < end.longitude ->
                ((90 - Math.toDegrees(atan(lng / lat))) + 90).toFloat()
            begin.latitude >= end.latitude && begin.longitude >= end.longitude ->
                (Math.toDegrees(atan(lng / lat)) + 180).toFloat()
            begin.latitude < end.latitude && begin.longitude >= end.longitude ->
                ((90 - Math.toDegrees(atan(lng / lat))) + 270).toFloat()
            else -> -1f
        }
    }

    /**
     * The loading dialog is closed first, so every error path leaves it dismissed.
     */
    private fun showError(error: DataError?) {
        loadingDialog.dismiss()

        if (error == null) {
            MaterialAlertDialog(this)
                .content(R.drawable.ic_cancel_order, R.string.label_error)
                .onNeutral(R.string.label_ok) {}
                .show()
        } else {
            // Order-cancelled error kinds are treated like a driver cancellation. Any other kind
            // shows its details resource, or the general error text, with its message.
            when (error.kind) {
                ErrorKind.ORDER_CANCELED, ErrorKind.OFFER_CANCELED, ErrorKind.ORDER_ALREADY_CANCELED -> {
                    audioPlayer?.play()
                    driverCancelOrderPrompt.show()
                }
                else -> MaterialAlertDialog(this)
                    .content(
                        R.drawable.ic_cancel_order,
                        error.detailsResId ?: R.string.error_general,
                        error.message
                    )
                    .onNeutral(R.string.label_ok) {}
                    .show()
            }
        }
    }

    private fun onContinueOrder(response: Data<Boolean>?) {
        when (response?.state) {
            // The search for offers continues on the offers screen with the same pickup and
            // destination, and this screen finishes.
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                ActiveOffersActivity.start(this, supportInfo.orderId, departure, arrival)
                finish()
            }
            DataState.ERROR -> showError(response.error)
            else -> Unit
        }
    }

    private fun setDriverTariff() {
        moveToClientBinding.run {
            // Shows the rates inside and outside, plus a minimal price that is filled with both
            // the minimal amount and the distance.
            if (driverTariff.visibility != View.VISIBLE) driverTariff.visibility = View.VISIBLE
            tariffInside.text = pricePerKmPlaceholder.format(StringUtils.toDecimalString(supportInfo.driverTariff.inside))
            tariffOutside.text = pricePerKmPlaceholder.format(StringUtils.toDecimalString(supportInfo.driverTariff.outside))
            // The minimal-price format takes two values, the minimal price first and then the
            // distance.
            delivery.text = priceMinimalPlaceholder.format(
                StringUtils.toDecimalString(supportInfo.driverTariff.minimal),
                StringUtils.toDecimalString(supportInfo.driverTariff.distance)
            )
        }
    }

    private fun onPaymentInstrument(data: String?) {
        // A null name keeps the cash label or the previous text.
        if (data != null) binding.payment.text = data
    }

    private fun setupFavorite() {
        // The checked state is set before the listener is attached, so showing the saved favourite
        // state does not send an add or remove request.
        binding.like.isChecked = supportInfo.isFavorite
        binding.like.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                false -> {
                    makeSnackbar(R.string.label_remove_from_favorite)
                    viewModel.removeFromFavorite(supportInfo.driverId)
                }
                else -> {
                    makeSnackbar(R.string.label_added_to_favorite)
                    viewModel.addToFavorite(supportInfo.driverId)
                }
            }
        }
    }

    private fun makeSnackbar(resId: Int?) {
        // With a null id the snackbar shows whatever text it last had, which starts as the
        // added-to-favourite label.
        if (resId == null) snackbar.show()
        else snackbar.setText(resId).show()
    }
}
