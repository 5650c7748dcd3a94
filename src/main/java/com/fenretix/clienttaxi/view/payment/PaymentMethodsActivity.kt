package com.fenretix.clienttaxi.view.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityPaymentMethodsBinding
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.payment.InvoiceInfo
import com.fenretix.clienttaxi.model.payment.PaymentMethod
import com.fenretix.clienttaxi.model.promotional.Promotional
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.view.common.error.ErrorLayoutRetryListener
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity
import com.fenretix.clienttaxi.view.payment.register.RegisterPaymentInstrumentActivity
import com.fenretix.clienttaxi.view.promotional.PromotionalCodesAdapter
import com.fenretix.clienttaxi.viewmodel.payment.PaymentMethodsViewModel
import javax.inject.Inject

/**
 * Lists the saved cards, cash and the active promo codes. A tap makes a method the default one
 * (and the one of the last order); a card is deleted by swiping it left; new cards are added
 * through RegisterPaymentInstrumentActivity.
 *
 * Opened from the drawer it is a plain settings screen. Opened through start (for a result), a tap
 * also returns the choice and closes the screen.
 */
class PaymentMethodsActivity : BaseNavDrawerActivity() {

    companion object {

        /**
         * Callers compare against this code in their own onActivityResult.
         */
        const val PAYMENT_METHOD_REQUEST_CODE = 1998

        /**
         * Serializable Pair<Int, String> of instrument id (-1 for cash) and title, read by
         * PrepareOrderFragment.
         */
        const val EXTRA_PAYMENT_METHOD = "payment-method"

        /**
         * InvoiceInfo describing the chosen card, read by CardVerificationCodeActivity. Absent
         * when cash is chosen.
         */
        const val EXTRA_INVOICE_INFO = "invoice_info"

        /**
         * The view model gives the cash row this id.
         */
        private const val CASH_ID = -1

        fun start(activity: Activity) {
            ActivityCompat.startActivityForResult(
                activity,
                Intent(activity, PaymentMethodsActivity::class.java),
                PAYMENT_METHOD_REQUEST_CODE,
                null
            )
        }

        fun start(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), PaymentMethodsActivity::class.java),
                PAYMENT_METHOD_REQUEST_CODE
            )
        }
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: PaymentMethodsViewModel

    private val binding: ActivityPaymentMethodsBinding by viewBinding(ActivityPaymentMethodsBinding::bind)

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    private val paymentMethodsAdapter = PaymentMethodsAdapter()

    private val promotionalCodesAdapter = PromotionalCodesAdapter()

    /**
     * The card whose deletion is running, and the method that was selected when it was swiped.
     * Both are null while no deletion of this activity instance is running.
     */
    private var pendingDeletion: PaymentMethod? = null
    private var selectedBeforeDeletion: PaymentMethod? = null

    /**
     * Only a start for a result sets the calling activity; the drawer starts this screen plainly.
     */
    private val isPicker: Boolean
        get() = callingActivity != null

    private val swipeAction = object : SwipeControllerAction() {
        override fun onRightClicked(position: Int) {
            if (position == RecyclerView.NO_POSITION) {
                // The holder left the list meanwhile; rebinding everything restores the row.
                paymentMethodsAdapter.notifyDataSetChanged()
                return
            }
            val method = paymentMethodsAdapter[position]
            if (method == null || method.id == CASH_ID) {
                // Nothing to delete; the swiped row is drawn back in place.
                paymentMethodsAdapter.notifyItemChanged(position)
                return
            }
            selectedBeforeDeletion = findSelected()
            pendingDeletion = method
            viewModel.delete(method.id)
        }
    }

    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Reordering is not supported.
            return false
        }

        /**
         * Cash cannot be swiped, and no card can while another one is being deleted.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION || pendingDeletion != null) {
                return 0
            }
            val method = paymentMethodsAdapter[position]
            if (method == null || method.id == CASH_ID) {
                return 0
            }
            return super.getSwipeDirs(recyclerView, viewHolder)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            swipeAction.onRightClicked(viewHolder.adapterPosition)
        }
    }

    override fun getDrawerLayout(): DrawerLayout = binding.drawerLayout

    override fun getRootLayout(): CoordinatorLayout = binding.rootLayout

    override fun getNavdrawer(): NavdrawerBinding = binding.navdrawer

    override fun getToolbar(): Toolbar = binding.toolbar

    // Navigation drawer entry of this screen
    override fun getSelfNavDrawerItem(): Int = BaseNavDrawerActivity.NAVDRAWER_ITEM_PAYMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding delegate binds to the content view, so the layout must be set before any
        // binding is accessed.
        setContentView(R.layout.activity_payment_methods)

        viewModel = ViewModelProviders.of(this, factory).get(PaymentMethodsViewModel::class.java)
        observe(viewModel.data, ::onPaymentMethodsReceived)
        observe(viewModel.delete, ::onPaymentMethodDeleted)

        paymentMethodsAdapter.setSelectedListener(::onPaymentMethodSelected)

        with(binding) {
            toolbar.setTitle(R.string.navdrawer_item_payment)

            paymentMethods.layoutManager = LinearLayoutManager(this@PaymentMethodsActivity)
            paymentMethods.adapter = paymentMethodsAdapter
            paymentMethods.isNestedScrollingEnabled = false
            ItemTouchHelper(swipeCallback).attachToRecyclerView(paymentMethods)

            promotionalCodes.layoutManager = LinearLayoutManager(this@PaymentMethodsActivity)
            promotionalCodes.adapter = promotionalCodesAdapter
            promotionalCodes.isNestedScrollingEnabled = false

            addPaymentMethod.setOnClickListener {
                RegisterPaymentInstrumentActivity.start(this@PaymentMethodsActivity)
            }

            errorView.setOnRetryClickListener(object : ErrorLayoutRetryListener {
                override fun onRetry() {
                    loadData()
                }
            })
        }

        loadData()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The base sets up the drawer toggle here, so the picker changes below must come after it.
        super.onPostCreate(savedInstanceState)
        if (isPicker) {
            // While picking, the drawer stays closed and the toolbar icon is a back arrow.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            binding.toolbar.navigationIcon = DrawerArrowDrawable(this).apply {
                progress = 1f
                color = ContextCompat.getColor(this@PaymentMethodsActivity, R.color.browser_actions_text_color)
            }
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A card was added, so the list is loaded again.
        if (requestCode == RegisterPaymentInstrumentActivity.REGISTER_NEW_INSTRUMENT_REQUEST_CODE &&
            resultCode == Activity.RESULT_OK
        ) {
            loadData()
        }
    }

    private fun loadData() {
        viewModel.load(this)
    }

    private fun onPaymentMethodSelected(method: PaymentMethod) {
        paymentMethodsAdapter.select(method.id)
        viewModel.changePaymentInstrument(this, method.id, method.title)

        if (isPicker) {
            val result = Intent().putExtra(EXTRA_PAYMENT_METHOD, Pair(method.id, method.title))
            if (method.id != CASH_ID) {
                result.putExtra(EXTRA_INVOICE_INFO, method.toInvoiceInfo())
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    private fun onPaymentMethodsReceived(response: Data<Pair<List<Promotional>, List<PaymentMethod>>>?) {
        if (response == null) return
        when (response.state) {
            DataState.LOADING -> showLoading()
            DataState.SUCCESS -> {
                val promotionals = response.data?.first.orEmpty()
                paymentMethodsAdapter.addAll(response.data?.second)
                // This adapter appends, so it is cleared before every fill.
                promotionalCodesAdapter.clear()
                promotionalCodesAdapter.addAll(promotionals)
                binding.promotionalCodes.visibility = if (promotionals.isEmpty()) View.GONE else View.VISIBLE
                showContent()
            }
            DataState.ERROR -> showError(response.error)
        }
    }

    private fun onPaymentMethodDeleted(response: Data<Int>?) {
        if (response == null) return
        when (response.state) {
            DataState.LOADING -> {
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            }
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                val deleted = pendingDeletion
                val previous = selectedBeforeDeletion
                pendingDeletion = null
                selectedBeforeDeletion = null
                // A result replayed after a recreation is skipped: onCreate loads the list again
                // anyway, and that list no longer holds the deleted card.
                if (deleted == null) return
                val id = response.data ?: deleted.id
                // Removing a row selects cash in the adapter.
                paymentMethodsAdapter.unSelectAndDelete(id)
                if (previous == null || previous.id == id) {
                    // The default card is gone, so cash becomes the stored method too.
                    findSelected()?.let { cash ->
                        viewModel.changePaymentInstrument(this, cash.id, cash.title)
                    }
                } else {
                    paymentMethodsAdapter.select(previous.id)
                }
            }
            DataState.ERROR -> {
                loadingDialog.dismiss()
                val deleted = pendingDeletion
                pendingDeletion = null
                selectedBeforeDeletion = null
                // A replayed error was already reported by the previous instance.
                if (deleted == null) return
                // The swiped row is drawn back in place.
                paymentMethodsAdapter.notifyDataSetChanged()
                showMessage(response.error)
            }
        }
    }

    private fun showLoading() {
        binding.errorView.dismiss()
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    private fun showContent() {
        loadingDialog.dismiss()
        binding.errorView.dismiss()
        binding.contentView.visibility = View.VISIBLE
    }

    private fun showError(error: DataError?) {
        loadingDialog.dismiss()
        binding.contentView.visibility = View.GONE
        binding.errorView.show(error)
    }

    /**
     * Message precedence: the error's own message, then its details string, then the general
     * error text.
     */
    private fun showMessage(error: DataError?) {
        val text = error?.message
            ?: error?.detailsResId?.let { getString(it) }
            ?: getString(R.string.error_general)
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    private fun findSelected(): PaymentMethod? =
        (0 until paymentMethodsAdapter.itemCount)
            .mapNotNull { paymentMethodsAdapter[it] }
            .firstOrNull { it.selected }

    /**
     * Only what the card views of the CVC screen show is known here: the brand and the last
     * digits. The row title is "XXXX-1234", so its last four characters are those digits; the
     * blank first four and expiry are hidden by that screen.
     */
    private fun PaymentMethod.toInvoiceInfo(): InvoiceInfo = InvoiceInfo(
        id = id,
        type = "",
        message = "",
        bankCode = null,
        redirectUrl = null,
        cardBrand = brand.name,
        expiredAt = "",
        firstFour = "",
        lastFour = title.takeLast(4)
    )
}
