/*
 * Collects the pieces of a taxi order and sends it: departure, arrival, intermediate stops,
 * tariff, payment method, porch and comment. The first points come from the arguments that attach
 * sets. Every later change comes back through onActivityResult from the search, way-point, porch,
 * payment, comment and card-code screens, updates the fields and usually asks the view model for
 * new costs. The view model's four observed streams drive the flow: costs fill the horizontal
 * adapter, and process sends collectRequestData to prepare. A successful prepare result goes on to
 * continueCreate, and its success opens the active offers screen. The loading dialog follows each
 * stream's LOADING, ERROR and SUCCESS states.
 */
package com.fenretix.clienttaxi.view.order.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.FragmentPrepareOrderBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.common.error.ErrorKind
import com.fenretix.clienttaxi.model.order.comment.Comment
import com.fenretix.clienttaxi.model.order.prepare.UserOrderCost
import com.fenretix.clienttaxi.model.payment.InvoiceInfo
import com.fenretix.clienttaxi.model.secure.CardCodeVerification
import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity
import com.fenretix.clienttaxi.view.order.comments.CommentsActivity
import com.fenretix.clienttaxi.view.order.prepare.points.WayPointsActivity
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity
import com.fenretix.clienttaxi.viewmodel.order.PrepareOrderViewModel
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.location.LocationPointType
import com.renbelor.domain.model.order.Order
import com.renbelor.domain.model.order.WayPoint
import com.renbelor.domain.model.order.prepare.PrepareOrderInfo
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.maplibre.android.geometry.LatLng

/**
 * The private fields below hold the order draft across the child screens, and collectRequestData
 * reads all of them when the order is sent.
 */
class PrepareOrderFragment : DaggerFragment() {

    /**
     * Binds to the view inflated in onCreateView, so it can only be used while that view exists.
     */
    private val binding: FragmentPrepareOrderBinding by viewBinding(FragmentPrepareOrderBinding::bind)

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: FirebaseAppAnalytics

    /**
     * Lazy, so the dialog is built on first use, when a context is attached; requireContext throws
     * before attachment.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    private var departure: LocationPoint? = null

    private var arrival: LocationPoint? = null

    /**
     * Intermediate stops in the order they were added. The add-stop button is hidden once the size
     * goes above 4, so it disappears when the fifth stop is added.
     */
    private val breakpoints = ArrayList<LocationPoint>()

    /**
     * The first value -1 means cash, and any other value is sent as the payment instrument; the
     * second value is the label shown. It is lateinit, so reading it before
     * onPaymentInstrumentReceived or a payment result has set it throws.
     */
    private lateinit var selectedPayment: Pair<Int, String>

    /**
     * Holds a Lazy object rather than delegating to it, so callers use adapter.value. It is first
     * read in onViewCreated, after injection has set analytics.
     */
    private val adapter = lazy { OrderCostAdapter(analytics) }

    /**
     * Starts empty and is filled only by card-code screen results. Its two values go out with
     * every later prepare request.
     */
    private val cardCodeVerification = CardCodeVerification()

    /**
     * Shown by showError for NO_DRIVERS_AROUND. The negative button leaves the screen; the
     * positive one retries prepare with freshly collected data.
     */
    private val driverNotFoundPrompt = lazy {
        MaterialAlertDialog(requireContext())
            .content(R.drawable.ic_driver_not_found, R.string.content_driver_not_found)
            .onNegative(R.string.driver_not_found_negative) {
                it.dismiss()
                activity?.onBackPressed()
            }
            .onPositive(R.string.driver_not_found_positive) {
                it.dismiss()
                viewModel.prepare(collectRequestData())
            }
    }

    /**
     * One instance for the whole screen: it is handed to CommentsActivity, and results are copied
     * into it field by field.
     */
    private val comment = Comment()

    internal lateinit var viewModel: PrepareOrderViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_prepare_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, factory).get(PrepareOrderViewModel::class.java)
        // observe is a project helper. These four streams carry every asynchronous result that the
        // handlers below process.
        observe(viewModel.costs, this::onOrderCostsReceived)
        observe(viewModel.instrument, this::onPaymentInstrumentReceived)
        observe(viewModel.order, this::onOrderIdReceived)
        observe(viewModel.continueCreate, this::onContinueCreate)
        viewModel.onAttach(requireContext())
        // onResume repeats this request, so the payment label also refreshes after returning from
        // other screens.
        viewModel.getCurrentPaymentInstrument(requireActivity())
        with(binding) {
            contentView.adapter = adapter.value
            contentView.layoutManager =
                LinearLayoutManager(contentView.context, LinearLayoutManager.HORIZONTAL, false)

            addComment.setOnClickListener {
                analytics.logEvent("SELECT_CLASS_AUTO", Bundle().apply {
                    putString("PERFORM_CLICK", "ADD_COMMENT")
                })
                CommentsActivity.start(
                    this@PrepareOrderFragment,
                    comment
                )
            }

            // Reads the start points from the arguments and asks for the first cost quote, which
            // has no stops yet.
            retrieveLocationPoints()
            updateComments()

            payment.setOnClickListener {
                analytics.logEvent("SELECT_CLASS_AUTO", Bundle().apply {
                    putString("PERFORM_CLICK", "SELECT_PAYMENT")
                })
                PaymentMethodsActivity.start(this@PrepareOrderFragment)
            }

            // Sends the current draft. collectRequestData requires a non-null departure.
            process.setOnClickListener {
                viewModel.prepare(
                    collectRequestData()
                )
            }

            porch.setOnClickListener {
                analytics.logEvent("SELECT_CLASS_AUTO", Bundle().apply {
                    putString("PERFORM_CLICK", "NUMBER_HOME")
                })
                SelectPorchActivity.start(this@PrepareOrderFragment)
            }

            setupWayPoints()

            // The EDIT_CURRENT_DEPARTURE type makes the search result land in the departure branch
            // of onActivityResult.
            origin.setOnClickListener {
                analytics.logEvent("SELECT_CLASS_AUTO", Bundle().apply {
                    putString("PERFORM_CLICK", "ADDRESS_FROM")
                })
                LocationSearchActivity.start(
                    this@PrepareOrderFragment,
                    LocationPointType.EDIT_CURRENT_DEPARTURE,
                    departure,
                    origin,
                    true
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        viewModel.getCurrentPaymentInstrument(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so cancelling a child screen leaves the draft unchanged.
        if (resultCode == Activity.RESULT_OK) {
            with(binding) {
                when (requestCode) {
                    // card verification code
                    CardVerificationCodeActivity.REQUEST_CVC_CODE -> {
                        val encrypted: String? = data?.getStringExtra(
                            "encrypted-verification-code"
                        )
                        // The first result stores the encrypted code. A second result, when a code
                        // is stored and require3d is still null, only sets require3d to 1 and
                        // returns without reading the new string. Any result after that shows a
                        // general error. No branch resends the order; that needs another press of
                        // process.
                        when {
                            cardCodeVerification.encrypted == null -> {
                                cardCodeVerification.encrypted = encrypted
                            }
                            cardCodeVerification.encrypted != null && cardCodeVerification.require3d == null -> {
                                cardCodeVerification.require3d = 1
                                return
                            }
                            else -> showError(DataError.generalError())
                        }
                    }
                    // porch selection
                    SelectPorchActivity.SELECT_PORCH_REQUEST_CODE -> {
                        updatePorch(data?.getStringExtra("selected-porch"))
                    }
                    // location search
                    LocationSearchActivity.LOCATION_POINT_REQUEST_CODE -> {
                        // A missing point drops the whole result. A WAY_POINT type, or a type that
                        // is missing or of the wrong class (null from as?), goes to the else
                        // branch and is appended as a stop.
                        val locationPoint = data?.getParcelableExtra<LocationPoint>(
                            "point"
                        )
                        val type = data?.getSerializableExtra(
                            "type"
                        ) as? LocationPointType
                        if (locationPoint != null) {
                            when (type) {
                                LocationPointType.EDIT_CURRENT_DEPARTURE -> {
                                    departure = locationPoint
                                    departureStreet.text = departure?.place
                                }
                                LocationPointType.EDIT_CURRENT_ARRIVAL -> {
                                    arrival = locationPoint
                                    arrivalStreet.text = arrival?.place
                                }
                                else -> {
                                    breakpoints.add(locationPoint)
                                }
                            }
                            // With 4 stops the button stays visible; with 5, 5 > 4 hides it.
                            addWayPoint.visibility = if (breakpoints.size > 4) View.INVISIBLE else View.VISIBLE
                            formatWayPoints()
                            // Every point change asks for a new quote that includes the current
                            // stops.
                            viewModel.getOrderCost(
                                requireContext(), departure, arrival, breakpoints
                            )
                        }
                    }
                    // payment method selection
                    PaymentMethodsActivity.PAYMENT_METHOD_REQUEST_CODE -> {
                        // as? on a generic Pair checks only that the value is a Pair, not the
                        // element types. A missing extra returns and keeps the previous payment.
                        selectedPayment = data?.getSerializableExtra(
                            "payment-method"
                        ) as? Pair<Int, String> ?: return

                        updatePaymentInstrument()
                    }
                    // way points editing
                    WayPointsActivity.WAY_POINTS_REQUEST_CODE -> {
                        // The editor returns the full list, so the old stops are cleared first. If
                        // the stops extra is missing, the return below leaves the list empty and
                        // skips the new quote and the label update.
                        breakpoints.clear()
                        val newArrival = data?.getParcelableExtra<LocationPoint>(
                            "extra-arrival-point"
                        )
                        // A null arrival means no fixed destination, shown with the around-town
                        // label.
                        if (newArrival == null) {
                            arrivalStreet.setText(R.string.label_around_town)
                            arrival = null
                        } else {
                            // The label and the field change only when the point differs by
                            // LocationPoint's equals.
                            if (newArrival != arrival) {
                                arrivalStreet.text = newArrival.place
                                arrival = newArrival
                            }
                        }

                        val newBreakPoints = data?.getParcelableArrayListExtra<LocationPoint>(
                            "extra-break-points"
                        ) ?: return
                        breakpoints.addAll(newBreakPoints)
                        addWayPoint.visibility = if (breakpoints.size > 4) View.INVISIBLE else View.VISIBLE
                        formatWayPoints()
                        viewModel.getOrderCost(
                            requireContext(), departure, arrival, breakpoints
                        )
                    }
                    // comment editing
                    CommentsActivity.ADD_COMMENTS_REQUEST_CODE -> {
                        // Copies fields into the existing object, so the instance already passed
                        // to CommentsActivity stays current.
                        val newComment = data?.getParcelableExtra<Comment>("comment") ?: return
                        comment.text = newComment.text
                        comment.noSmoking = newComment.noSmoking
                        comment.withPets = newComment.withPets
                        updateComments()
                    }
                }
            }
        }
    }

    /**
     * The arguments come from attach. A null arrival gets the around-town label, and a null
     * departure leaves the departure text null.
     */
    private fun retrieveLocationPoints() {
        with(binding) {
            departure = arguments?.getParcelable(DEPARTURE_LOCATION_POINT)
            arrival = arguments?.getParcelable(ARRIVAL_LOCATION_POINT)
            if (arrival != null) {
                arrivalStreet.text = arrival?.place
            } else {
                arrivalStreet.setText(R.string.label_around_town)
            }
            departureStreet.text = departure?.place
            viewModel.getOrderCost(
                requireContext(), departure, arrival
            )
        }
    }

    /**
     * A null response, LOADING or ERROR falls back to cash (-1) with the cash label. SUCCESS
     * requires non-null data because of the !!. The null path returns before
     * updatePaymentInstrument, so the shown icon and text are not refreshed.
     */
    internal fun onPaymentInstrumentReceived(response: Data<Pair<Int, String>>?) {
        if (response == null) {
            selectedPayment = -1 to getString(R.string.label_payment_method_cash)
            return
        }
        selectedPayment = when (response.state) {
            DataState.LOADING, DataState.ERROR -> {
                -1 to getString(R.string.label_payment_method_cash)
            }
            DataState.SUCCESS -> {
                response.data!!
            }
        }
        updatePaymentInstrument()
    }

    /**
     * A null response is ignored. Each state maps to the dialog or the adapter.
     */
    internal fun onOrderCostsReceived(response: Data<List<UserOrderCost>>?) {
        response ?: return

        when (response.state) {
            DataState.LOADING -> showLoading()
            DataState.ERROR -> showError(response.error)
            DataState.SUCCESS -> showContent(response.data)
        }
    }

    /**
     * A SUCCESS state with SUCCESS status calls continueCreate with the order id, or -1 if it has
     * none. The loading dialog stays open for that next stream. Any other status closes the dialog
     * and goes to processError. Missing data is treated as a general error.
     */
    internal fun onOrderIdReceived(response: Data<PrepareOrderInfo>?) {
        response ?: return

        when (response.state) {
            DataState.LOADING -> showLoading()
            DataState.ERROR -> showError(response.error)
            DataState.SUCCESS -> {
                val responseData = response.data ?: return showError(DataError.generalError())
                if (responseData.status == PrepareOrderInfo.Status.SUCCESS) {
                    viewModel.continueCreate(responseData.id ?: -1L)
                } else {
                    loadingDialog.dismiss()
                    processError(responseData)
                }
            }
        }
    }

    /**
     * On success, the offers screen gets the created id (or -1), the departure coordinates with
     * 0.0 for missing values, and an arrival LatLng only when an arrival is set.
     */
    internal fun onContinueCreate(response: Data<Long>?) {
        response ?: return
        when (response.state) {
            DataState.LOADING -> showLoading()
            DataState.ERROR -> showError(response.error)
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                ActiveOffersActivity.startWithPulse(
                    this,
                    response.data ?: -1L,
                    LatLng(departure?.lat ?: 0.0, departure?.lng ?: 0.0),
                    if (arrival != null) LatLng(
                        arrival?.lat ?: 0.0,
                        arrival?.lng ?: 0.0
                    ) else null
                )
            }
        }
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    /**
     * Closes the dialog even when the error is null. The text comes from detailsResId when it is
     * set; otherwise error.message must be non-null because of the !!.
     */
    private fun showError(error: DataError?) {
        loadingDialog.dismiss()
        error ?: return
        if (error.kind == ErrorKind.NO_DRIVERS_AROUND)
            driverNotFoundPrompt.value.show()
        else {
            val message = error.detailsResId?.let { getText(it) } ?: error.message!!
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The dialog is closed before the null check, so a SUCCESS state with null data still ends the
     * loading state.
     */
    private fun showContent(data: List<UserOrderCost>?) {
        loadingDialog.dismiss()
        data ?: return
        adapter.value.addAll(data)
    }

    /**
     * The button text shows whether non-empty comment text exists, and the pets and no-smoking
     * icons follow the two flags.
     */
    private fun updateComments() {
        with(binding) {
            if (!comment.text.isNullOrEmpty()) {
                addComment.text = getString(R.string.label_comment_added)
            } else {
                addComment.text = getString(R.string.label_add_comment)
            }
            if (comment.withPets) {
                pets.visibility = View.VISIBLE
            } else {
                pets.visibility = View.GONE
            }
            if (comment.noSmoking) {
                noSmoking.visibility = View.VISIBLE
            } else {
                noSmoking.visibility = View.GONE
            }
        }
    }

    /**
     * -1 shows the cash icon and any other instrument shows the card icon, with the stored label
     * as text.
     */
    private fun updatePaymentInstrument() {
        with(binding) {
            paymentIcon.setImageResource(
                if (selectedPayment.first == -1) R.drawable.ic_payment_cash else R.drawable.ic_card
            )
            paymentType.text = selectedPayment.second
        }
    }

    /**
     * Builds the request from the fields. departure must be non-null or the !! throws. Arrival,
     * stops, payment and tariff are optional.
     */
    internal fun collectRequestData(): Order.Prepare {
        val startPoint = WayPoint.toWayPoint(departure!!)
        val arrivalPoint = if (arrival != null) {
            WayPoint.toWayPoint(arrival!!)
        } else {
            null
        }
        val additionalInfo = Order.AdditionalInfo(
            if (comment.noSmoking) 1 else 0,
            if (comment.withPets) 1 else 0
        )
        // blockingGet waits on the calling thread for the stored value. -1 is mapped to null,
        // meaning no promotion.
        var promotionId: Long? = PrefUtils.getNextPromotionalId(requireContext()).blockingGet()
        if (promotionId != null && promotionId == -1L) {
            promotionId = null
        }

        // Cash (-1) sends the method "cash" with no instrument. Any other first value sends
        // "card_bepaid" with that number as the instrument.
        val paymentMethod = if (selectedPayment.first == -1) "cash" else "card_bepaid"
        val paymentInstrument = if (selectedPayment.first == -1) null else selectedPayment.first
        var tariff: String? = null
        // BUSINESS sends "Business" and sets the business flag to 1. STANDARD and DELIVERY both
        // send "Standart". Any other type, or no selection, leaves the tariff null.
        when (adapter.value.getSelectedItemType()) {
            UserOrderCost.Type.BUSINESS -> {
                tariff = "Business"
                additionalInfo.business = 1
            }
            UserOrderCost.Type.STANDARD, UserOrderCost.Type.DELIVERY -> {
                tariff = "Standart"
            }
            else -> {
            }
        }

        // For DELIVERY, a fixed label line is put before the user's comment text.
        var comments: String = if (adapter.value.getSelectedItemType() == UserOrderCost.Type.DELIVERY) {
            "Доставка\n${comment.text}"
        } else {
            comment.text
        }
        // The porch set by updatePorch is appended after "; ". For example, text "call me" with
        // porch "3" becomes "call me; " followed by the porch placeholder filled with "3". With
        // empty text, only the porch part is sent.
        if (departure?.porch.isNullOrEmpty().not()) {
            val porchComment = getString(R.string.placeholder_porch).format(departure?.porch ?: "")
            comments = if (comments.isNullOrEmpty()) {
                porchComment
            } else {
                "$comments; $porchComment"
            }
        }
        return Order.Prepare(
            startPoint,
            arrivalPoint,
            WayPoint.toWayPoints(breakpoints),
            additionalInfo,
            comments,
            promotionId,
            paymentMethod,
            paymentInstrument,
            cardCodeVerification.encrypted,
            cardCodeVerification.require3d,
            tariff
        )
    }

    /**
     * A null or empty porch stores "" on departure and restores the unselected style. Otherwise
     * the porch is stored and shown with the selected style. If departure is null, only the view
     * changes.
     */
    private fun updatePorch(newPorch: String?) {
        with(binding) {
            if (!newPorch.isNullOrEmpty()) {
                departure?.porch = newPorch
                porch.setBackgroundResource(R.drawable.porch_background_selected)
                porch.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSelectedView)
                )
                porch.text = getString(R.string.placeholder_porch).format(newPorch)
            } else {
                departure?.porch = ""
                porch.setBackgroundResource(R.drawable.porch_background)
                porch.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorUnselectedView)
                )
                porch.text = getString(R.string.label_porch)
            }
        }
    }

    /**
     * Both card statuses open the code screen with the order id and invoice, and its result
     * returns through the REQUEST_CVC_CODE branch. Other statuses only show a toast.
     */
    private fun processError(error: PrepareOrderInfo) {
        when (error.status) {
            PrepareOrderInfo.Status.ADDITIONAL_AUTH_REQUIRED, PrepareOrderInfo.Status.INCORRECT_CARD_VERIFICATION_CODE -> {
                CardVerificationCodeActivity.start(
                    this@PrepareOrderFragment,
                    error.id,
                    InvoiceInfo.run { error.invoice.toInvoiceInfo() }
                )
            }
            PrepareOrderInfo.Status.INSUFFICIENT_FUNDS -> {
                Toast.makeText(
                    requireContext(),
                    R.string.error_insufficient_funds,
                    Toast.LENGTH_LONG
                ).show()
            }
            PrepareOrderInfo.Status.INCORRECT_PAYMENT_INSTRUMENT_TYPE -> {
                Toast.makeText(
                    requireContext(),
                    R.string.error_incorrect_payment_instrument,
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> Toast.makeText(
                requireContext(),
                R.string.error_card_error_general,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun setupWayPoints() {
        with(binding) {
            // With no stops, the destination is edited directly. With stops, the way-point editor
            // opens, and its result comes back in the WAY_POINTS_REQUEST_CODE branch.
            destination.setOnClickListener {
                analytics.logEvent("SELECT_CLASS_AUTO", Bundle().apply {
                    putString("PERFORM_CLICK", "ADDRESS_TO")
                })
                if (breakpoints.isEmpty()) {
                    LocationSearchActivity.start(
                        this@PrepareOrderFragment,
                        LocationPointType.EDIT_CURRENT_ARRIVAL,
                        arrival,
                        destination,
                        true
                    )
                } else {
                    WayPointsActivity.start(
                        this@PrepareOrderFragment,
                        arrival,
                        breakpoints,
                        destination
                    )
                }
            }

            addWayPoint.setOnClickListener {
                analytics.logEvent("SELECT_CLASS_AUTO", Bundle().apply {
                    putString("PERFORM_CLICK", "ADD_ADDRESS")
                })
                // Without an arrival, the first added address becomes the arrival. After that,
                // each added address is searched as a WAY_POINT, starting from departure.
                if (arrival == null) {
                    LocationSearchActivity.start(
                        this@PrepareOrderFragment,
                        LocationPointType.EDIT_CURRENT_ARRIVAL,
                        arrival,
                        destination,
                        true
                    )
                } else {
                    LocationSearchActivity.start(
                        this@PrepareOrderFragment,
                        LocationPointType.WAY_POINT,
                        departure,
                        addWayPoint
                    )
                }
            }
        }
    }

    /**
     * With no stops the container is hidden. Otherwise the plural resource gets the count twice,
     * for example 2 stops selects the "2" form and fills in 2.
     */
    private fun formatWayPoints() {
        with(binding) {
            if (breakpoints.isEmpty()) {
                breakpointContainer.visibility = View.GONE
            } else {
                val size = breakpoints.size
                size.let {
                    breakpointsCount.text =
                        resources.getQuantityString(R.plurals.breakpoint_plurals, it, it)
                }
                breakpointContainer.visibility = View.VISIBLE
            }
        }

    }

    companion object {

        private const val TAG = "PrepareOrderFragment"
        private const val DEPARTURE_LOCATION_POINT = "departure"
        private const val ARRIVAL_LOCATION_POINT = "arrival"

        /**
         * Adds this fragment over fragmentContainer rather than replacing it, and puts it on the
         * back stack, so back removes it. Null points are stored as given, and
         * retrieveLocationPoints reads them back.
         */
        fun attach(
            fragmentManager: FragmentManager,
            departure: LocationPoint?,
            arrival: LocationPoint?
        ) {
            fragmentManager.beginTransaction()
                .addToBackStack("prepare-order")
                .add(
                    R.id.fragmentContainer,
                    PrepareOrderFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                DEPARTURE_LOCATION_POINT,
                                departure
                            )
                            putParcelable(
                                ARRIVAL_LOCATION_POINT,
                                arrival
                            )
                        }
                    }
                )
                .commit()
        }

    }

}
