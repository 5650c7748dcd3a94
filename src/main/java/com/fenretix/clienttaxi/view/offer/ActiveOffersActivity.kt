/*
 * Shows the stream of driver offers for one order and lets the rider accept an offer, swipe one
 * away or cancel the whole order. onCreate reads the order id and route points from the intent,
 * connects the view model's live data to the handlers below, and only then starts
 * ActiveOfferService for that order. Offers arrive through viewModel.offers and are added, updated
 * or removed in the adapter according to their OfferAction. When launched with the pulse flag, the
 * list stays invisible behind a ripple animation and offer parsing is switched on until the first
 * offer has been laid out. A successful accept opens ActiveOrderActivity, while removing the order
 * stops the service and finishes the screen.
 */
package com.fenretix.clienttaxi.view.offer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.services.location.LocationMessageHandler
import com.fenretix.clienttaxi.databinding.ActivityActiveOffersRefBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.common.error.ErrorKind
import com.fenretix.clienttaxi.model.location.message.EventType
import com.fenretix.clienttaxi.model.location.message.LocalMessage
import com.fenretix.clienttaxi.model.location.message.prepare.OfferParsingEvent
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem
import com.fenretix.clienttaxi.service.offer.ActiveOfferService
import com.fenretix.clienttaxi.utils.AudioPlayer
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.offer.swipe.SwipeToDeleteHandler
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity
import com.fenretix.clienttaxi.viewmodel.offer.ActiveOffersViewModel
import com.renbelor.domain.model.offer.OfferAction

import javax.inject.Inject

import org.maplibre.android.geometry.LatLng

class ActiveOffersActivity : BaseActivity(), LifecycleObserver {

    /**
     * Bound to the view inflated by setContentView in onCreate, so it must not be read before that
     * call.
     */
    private val binding: ActivityActiveOffersRefBinding by viewBinding(ActivityActiveOffersRefBinding::bind)
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Shown on back press and by the navigate button. Only the positive button removes the order;
     * that result arrives in onRemoveOrder, which closes the screen.
     */
    private val cancelOfferPromptDialog by lazy {
        MaterialAlertDialog(this)
            .content(
                iconResId = R.drawable.ic_cancel_order,
                contentResId = R.string.content_cancel_offer_prompt
            )
            .onNegative(R.string.cancel_offer_prompt_negative) {
                analytics.logEvent("SELECT_AUTO_PHOTO", Bundle().apply {
                    putString("PERFORM_CLICK", "NO_CANCEL")
                })
                it.dismiss()
            }
            .onPositive(R.string.cancel_offer_prompt_positive) {
                analytics.logEvent("SELECT_AUTO_PHOTO", Bundle().apply {
                    putString("PERFORM_CLICK", "YES_CANCEL")
                })
                it.dismiss()
                viewModel.remove(this, orderId)
            }
    }

    /**
     * Shown by showError for offer or order time-outs. Cancel removes the order. Continue resets
     * the filters to time, empties the list and asks the view model to continue; its success in
     * onContinueOrder tells the service to create offers again.
     */
    private val timeOutPromptDialog by lazy {
        MaterialAlertDialog(this)
            .content(
                iconResId = R.drawable.ic_cancel_order,
                contentResId = R.string.content_offer_time_out
            )
            .onNegative(R.string.label_cancel) {
                viewModel.remove(this, orderId)
                it.dismiss()
            }
            .onPositive(R.string.label_continue) {
                binding.filterByTime.isSelected = true
                binding.filterByPrice.isSelected = false
                adapter.clear()
                viewModel.continueOrder(orderId)
                it.dismiss()
            }
    }

    /**
     * Shown for network and HTTP errors. Retry resets the filters and list and sends CREATE
     * straight to the service without going through the view model. Cancel only closes the dialog
     * and leaves the screen as it is.
     */
    private val networkErrorPromptDialog by lazy {
        MaterialAlertDialog(this)
            .content(
                iconResId = R.drawable.ic_cancel_order,
                contentResId = R.string.error_network_connection
            )
            .onNegative(R.string.label_cancel) {
                it.dismiss()
            }
            .onPositive(R.string.label_retry) {
                binding.filterByTime.isSelected = true
                binding.filterByPrice.isSelected = false
                adapter.clear()
                ActiveOfferService.messageToService.send(Data.success(OfferAction.CREATE))
                it.dismiss()
            }
    }

    lateinit var viewModel: ActiveOffersViewModel
    /**
     * Set when the rider taps accept and handed to ActiveOrderActivity once the accept result
     * succeeds; it is null until then.
     */
    private var supportInfo: ActiveOrderSupportInfo? = null
    /**
     * Stays -1 when the intent carries no order id, matching the default passed to getLongExtra in
     * onCreate.
     */
    private var orderId: Long = -1L
    private var audioPlayer: AudioPlayer? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private var arrival: LatLng? = null
    private var departure: LatLng? = null
    /**
     * Becomes true in the first global layout after an offer arrives. onRemoveOrder reads it to
     * decide whether offer parsing still has to be switched off.
     */
    private var firstOfferReceived = false
    /**
     * Follows this activity's own stop and start, because the observer is added to its own
     * lifecycle. While it is true, new offers arrive without the sound.
     */
    private var isBackground = false

    /**
     * Accept goes through the view model by offer id, and the whole info is kept so onAcceptOffer
     * can pass it on.
     */
    private val onAcceptOfferClicked: (ActiveOrderSupportInfo) -> Unit = { info ->
        analytics.logEvent("SELECT_AUTO_PHOTO", Bundle().apply {
            putString("PERFORM_CLICK", "PUT_SELECT")
        })
        viewModel.accept(this, info.offerId)
        supportInfo = info
    }

    /**
     * Property initializers run in declaration order, so the callback above already holds its
     * lambda when the adapter is built here.
     */
    private val adapter = ActiveOffersAdapter(onAcceptOfferClicked)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationBackground() {
        isBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationForeground() {
        isBackground = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_offers_ref)
        // These extras are set by the start helpers below. Arrival is absent when the caller
        // passed none and then stays null; the safe casts give null instead of throwing for a
        // value that is not a LatLng.
        orderId = intent.getLongExtra(ORDER_ID, -1)
        departure = intent.getParcelableExtra<Parcelable>(DEPARTURE_POINT) as? LatLng
        arrival = intent.getParcelableExtra<Parcelable>(ARRIVAL_POINT) as? LatLng
        lifecycle.addObserver(this)
        audioPlayer = AudioPlayer(this, R.raw.audio)
        with(binding) {
            // The pulse runs only on a fresh launch that asked for it. When the activity is
            // recreated, savedInstanceState is non-null, so the content is shown at once and the
            // parsing-on event is not sent again.
            if (savedInstanceState == null &&
                intent.hasExtra(PULSE_ANIMATION_ENABLED)
            ) {
                LocationMessageHandler.send(
                    this@ActiveOffersActivity, LocalMessage(
                        eventType = EventType.OFFER_PARSING,
                        data = OfferParsingEvent(
                            enabled = true,
                            departure = departure,
                            arrival = arrival
                        )
                    )
                )
                // content stays hidden behind the pulse until the first offer is laid out
                rootLayout.visibility = View.INVISIBLE
                pulse.visibility = View.VISIBLE
                pulse.startRippleAnimation()
            } else {
                rootLayout.visibility = View.VISIBLE
                pulse.visibility = View.GONE
            }
            // factory is an injected field and must already be set when this runs.
            viewModel = ViewModelProviders.of(this@ActiveOffersActivity, factory)
                .get(ActiveOffersViewModel::class.java)
            // Every observer is registered before the service is started at the end of onCreate,
            // so the first results already find their handlers.
            viewModel.offers.observe(::onOfferReceived)
            observe(viewModel.accept, ::onAcceptOffer)
            observe(viewModel.remove, ::onRemoveOrder)
            observe(viewModel.continueOrder, ::onContinueOrder)
            observe(viewModel.cancelOffer, ::onCancelOffer)
            contentView.adapter = adapter
            contentView.layoutManager = LinearLayoutManager(contentView.context)
            // A swipe takes the row out of the adapter at its current position and then cancels
            // that one offer by its id; the order itself stays open.
            val touchHelper = ItemTouchHelper(SwipeToDeleteHandler {
                val item = adapter.deleteAndGet(it.adapterPosition)
                viewModel.cancelOffer(item.id)
            })
            touchHelper.attachToRecyclerView(binding.contentView)
            navigate.setOnClickListener {
                analytics.logEvent("SELECT_AUTO_PHOTO", Bundle().apply {
                    putString("PERFORM_CLICK", "PUT_PREVIOUS")
                })
                cancelOfferPromptDialog.show()
            }
            setupFilters()
        }
        // Started after all observers and the adapter are in place.
        ActiveOfferService.start(this, orderId)
    }

    /**
     * Back never leaves directly. It only asks for confirmation, and the screen closes after the
     * removal result arrives.
     */
    override fun onBackPressed() {
        cancelOfferPromptDialog.show()
    }

    /**
     * Open dialogs are dismissed so that no dialog window outlives the activity.
     */
    override fun onDestroy() {
        if (cancelOfferPromptDialog.isShowing) {
            cancelOfferPromptDialog.dismiss()
        }
        if (timeOutPromptDialog.isShowing) {
            timeOutPromptDialog.dismiss()
        }
        if (networkErrorPromptDialog.isShowing) {
            networkErrorPromptDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Routes each offer emission by state. Null emissions and any other state are ignored.
     */
    private fun onOfferReceived(response: Data<ActiveOfferItem>?) {
        if (response == null) return
        when (response.state) {
            DataState.SUCCESS -> showContent(response.data)
            DataState.LOADING -> showLoading()
            DataState.ERROR -> showError(response.error)
            else -> Unit
        }
    }

    /**
     * SUCCESS with true opens the active order using the saved supportInfo and route and then
     * finishes. SUCCESS with false shows a toast and keeps the list. LOADING shows the blocking
     * dialog, and both success outcomes hide it.
     */
    private fun onAcceptOffer(response: Data<Boolean>?) {
        if (response == null) return
        when (response.state) {
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                if (response.data == true) {
                    ActiveOrderActivity.start(this, supportInfo, departure, arrival)
                    finish()
                } else {
                    Toast.makeText(this, "Возникла ошибка при выполнении.", Toast.LENGTH_LONG)
                        .show()
                }
            }
            DataState.LOADING -> {
                loadingDialog.show()
            }
            else -> Unit
        }
    }

    /**
     * Every state except LOADING, success and error alike, ends the screen: the service is
     * cancelled and the dialog hidden. If no offer was ever laid out, the layout listener never
     * sent the parsing-off event, so it is sent here.
     */
    private fun onRemoveOrder(response: Data<Boolean>?) {
        if (response == null) return
        when (response.state) {
            DataState.LOADING -> {
                showLoading()
            }
            else -> {
                ActiveOfferService.cancel(this)
                loadingDialog.dismiss()
                if (!firstOfferReceived) {
                    LocationMessageHandler.send(
                        this@ActiveOffersActivity, LocalMessage(
                            eventType = EventType.OFFER_PARSING,
                            data = OfferParsingEvent(
                                enabled = false,
                                departure = departure,
                                arrival = arrival
                            )
                        )
                    )
                }
                finish()
            }
        }
    }

    /**
     * Only SUCCESS restarts offer creation through the service; a null response or any other state
     * does nothing.
     */
    private fun onContinueOrder(response: Data<Any>?) {
        when (response?.state) {
            DataState.SUCCESS -> {
                ActiveOfferService.messageToService.send(Data.success(OfferAction.CREATE))
            }
            else -> Unit
        }
    }

    private fun onCancelOffer(response: Data<Boolean>?) {
        when (response?.state) {
            DataState.SUCCESS -> Unit
            else -> Unit
        }
    }

    /**
     * Nothing new is shown while the time-out prompt is open. For example, a network error
     * arriving while that prompt is visible produces neither the network dialog nor a toast. Other
     * error kinds show their title as a toast.
     */
    private fun showError(error: DataError?) {
        if (error == null) return
        if (timeOutPromptDialog.isShowing) return
        when (error.kind) {
            ErrorKind.OFFER_TIME_OUT, ErrorKind.ORDER_TIME_OUT -> {
                timeOutPromptDialog.show()
            }
            ErrorKind.NETWORK, ErrorKind.HTTP -> {
                networkErrorPromptDialog.show()
            }
            else -> {
                Toast.makeText(this, error.titleResId, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun showLoading() {
    }

    /**
     * Null offers are skipped. On the first offer, the content is revealed only after the next
     * layout pass, so the pulse keeps covering the screen until the list has measured the new row.
     */
    private fun showContent(offer: ActiveOfferItem?) {
        if (offer == null) return
        binding.run {
            if (!firstOfferReceived) {
                // The observer is checked for being alive because adding a listener to a dead
                // ViewTreeObserver throws.
                binding.rootLayout.viewTreeObserver?.run {
                    if (isAlive) {
                        addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                rootLayout.visibility = View.VISIBLE
                                firstOfferReceived = true
                                LocationMessageHandler.send(
                                    this@ActiveOffersActivity, LocalMessage(
                                        eventType = EventType.OFFER_PARSING,
                                        data = OfferParsingEvent(
                                            enabled = false,
                                            departure = departure,
                                            arrival = arrival
                                        )
                                    )
                                )
                                pulse.stopRippleAnimation()
                                // The listener removes itself, so the reveal and the parsing-off
                                // event happen once per registration.
                                binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }
                }
            }
            // CREATE adds the row and plays the sound unless the activity is stopped. UPDATE and
            // DELETE change the matching row, and other actions are ignored.
            when (offer.action) {
                OfferAction.CREATE -> {
                    adapter.add(offer)
                    if (!isBackground) {
                        audioPlayer?.play()
                    }
                }
                OfferAction.UPDATE -> {
                    adapter.update(offer)
                }
                OfferAction.DELETE -> {
                    adapter.delete(offer)
                }
                else -> Unit
            }
        }
    }

    /**
     * The time filter starts selected. Each button moves the highlight only when adapter.filterBy
     * returns true, so a filter the adapter turns down keeps the previous selection.
     */
    private fun setupFilters() {
        with(binding.filterByTime) {
            isSelected = true
            setOnClickListener {
                analytics.logEvent("SELECT_AUTO_PHOTO", Bundle().apply {
                    putString("PERFORM_CLICK", "SORT_SPEED")
                })
                if (adapter.filterBy(ActiveOfferFilter.DELIVERY)) {
                    binding.filterByPrice.isSelected = false
                    isSelected = true
                }
            }
        }
        with(binding.filterByPrice) {
            isSelected = false
            setOnClickListener {
                analytics.logEvent("SELECT_AUTO_PHOTO", Bundle().apply {
                    putString("PERFORM_CLICK", "SORT_PRICE")
                })
                if (adapter.filterBy(ActiveOfferFilter.PRICE)) {
                    binding.filterByTime.isSelected = false
                    isSelected = true
                }
            }
        }
    }

    /**
     * Intent keys shared by the start helpers and onCreate, plus the request code used for every
     * launch.
     */
    companion object {

        private const val ACTIVE_OFFERS_REQUEST_CODE = 1997
        private const val ORDER_ID = "order-id"
        private const val PULSE_ANIMATION_ENABLED = "pulse-animation-enabled"
        private const val DEPARTURE_POINT = "departure-point"
        private const val ARRIVAL_POINT = "arrival-point"

        /**
         * Launches for a result from an activity. The arrival extra is put only when it is
         * non-null, so onCreate then reads null for it.
         */
        fun start(activity: Activity, orderId: Long, departure: LatLng, arrival: LatLng? = null) {
            ActivityCompat.startActivityForResult(
                activity, Intent(
                    activity, ActiveOffersActivity::class.java
                ).apply {
                    putExtra(ORDER_ID, orderId)
                    putExtra(DEPARTURE_POINT, departure)
                    arrival?.let { putExtra(ARRIVAL_POINT, it) }
                },
                ACTIVE_OFFERS_REQUEST_CODE,
                null
            )
        }

        /**
         * Same launch from a fragment, so the result is delivered to that fragment.
         */
        fun start(fragment: Fragment, orderId: Long, departure: LatLng, arrival: LatLng? = null) {
            fragment.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    ActiveOffersActivity::class.java
                ).apply {
                    putExtra(ORDER_ID, orderId)
                    putExtra(DEPARTURE_POINT, departure)
                    arrival?.let { putExtra(ARRIVAL_POINT, it) }
                },
                ACTIVE_OFFERS_REQUEST_CODE
            )
        }

        /**
         * Adds the pulse flag, so onCreate hides the content behind the ripple and switches offer
         * parsing on until the first offer appears.
         */
        fun startWithPulse(
            fragment: Fragment,
            orderId: Long,
            departure: LatLng,
            arrival: LatLng? = null,
        ) {
            fragment.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    ActiveOffersActivity::class.java
                ).apply {
                    putExtra(ORDER_ID, orderId)
                    putExtra(PULSE_ANIMATION_ENABLED, true)
                    putExtra(DEPARTURE_POINT, departure)
                    arrival?.let { putExtra(ARRIVAL_POINT, it) }
                },
                ACTIVE_OFFERS_REQUEST_CODE
            )
        }
    }
}
