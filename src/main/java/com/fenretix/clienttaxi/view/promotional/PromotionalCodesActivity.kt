/*
 * Shows the user's promotional codes in a pull-to-refresh list and lets them type a new code to
 * register. The view model exposes two observed streams, one for the list and one for
 * registration, and their Data states drive one shared loading dialog, an error view, an empty
 * view and the input's error text. Every reload first clears the adapter, because the adapter only
 * appends, and then calls loadData. A successful registration clears the input and triggers such a
 * reload.
 */
package com.fenretix.clienttaxi.view.promotional

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityPromotionalCodesBinding
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.promotional.Promotional
import com.fenretix.clienttaxi.model.promotional.PromotionalCodeItem
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.ui.KeyboardUtils
import com.fenretix.clienttaxi.view.common.error.ErrorLayoutRetryListener
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.common.loading.recycler.RecyclerLayoutManager
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity
import com.fenretix.clienttaxi.viewmodel.promotional.PromotionalCodesViewModel
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

class PromotionalCodesActivity : BaseNavDrawerActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * The delegate binds the content view that is already set, so binding must not be read before
     * setContentView in onCreate.
     */
    private val binding: ActivityPromotionalCodesBinding by viewBinding(ActivityPromotionalCodesBinding::bind)

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private val adapter = PromotionalCodesAdapter()

    /**
     * Must be injected before onCreate reaches the view model lookup, or the lateinit read throws.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: PromotionalCodesViewModel

    override fun getDrawerLayout(): DrawerLayout = binding.drawerLayout

    override fun getRootLayout(): CoordinatorLayout = binding.rootLayout

    override fun getNavdrawer(): NavdrawerBinding = binding.navdrawer

    override fun getToolbar(): Toolbar = binding.toolbar

    // Navigation drawer entry of this screen
    override fun getSelfNavDrawerItem(): Int = NAVDRAWER_ITEM_PROMO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotional_codes)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        viewModel = ViewModelProviders.of(this, factory).get(PromotionalCodesViewModel::class.java)
        // Observers are registered before the first loadData call, so the states of that first
        // load are handled.
        observe(viewModel.registration, ::onPromotionalCodeRegistered)
        observe(viewModel.promotionals, ::onPromotionalCodesReceived)

        with (binding.recyclerView) {
            layoutManager = RecyclerLayoutManager(context)
            adapter = this@PromotionalCodesActivity.adapter
        }
        binding.refreshLayout.setOnRefreshListener(this)

        // ENTER_BUTTON is logged on every tap, but REGISTER_PROMO_CODE and the request happen only
        // when the text is non-null and non-empty. A whitespace-only code still passes this check.
        binding.process.setOnClickListener {
            analytics.logEvent("MENU_PROMOCODES", bundleOf("PERFORM_CLICK" to "ENTER_BUTTON"))
            if (binding.etPromoCode.text?.isEmpty() == false) {
                analytics.logEvent("MENU_PROMOCODES", bundleOf("PERFORM_CLICK" to "REGISTER_PROMO_CODE"))
                KeyboardUtils.hideKeyboard(binding.etPromoCode)
                viewModel.register(binding.etPromoCode.text.toString())
            }
        }

        // Retry clears the list first because addAll appends, so reloading without clearing would
        // duplicate rows.
        binding.errorView.setOnRetryClickListener(object : ErrorLayoutRetryListener {
            override fun onRetry() {
                adapter.clear()
                loadData(false)
            }
        })

        loadData(false)
    }

    /**
     * Passes true so a pull-to-refresh can be told apart from the initial, retry and
     * post-registration loads, which pass false.
     */
    override fun onRefresh() {
        adapter.clear()
        loadData(true)
    }

    override fun onBackPressed() {
        analytics.logEvent("MENU_PROMOCODES", bundleOf("PERFORM_CLICK" to "PUT_PREVIOUS"))
        super.onBackPressed()
    }

    private fun showContent() {
        (binding.recyclerView.layoutManager as RecyclerLayoutManager).setCanScrollVertically(true)
        binding.refreshLayout.isRefreshing = false
        binding.etPromoCode.error = null
        loadingDialog.dismiss()
    }

    private fun showError(error: DataError?) {
        binding.refreshLayout.isRefreshing = false
        loadingDialog.dismiss()
        binding.errorView.show(error)
    }

    /**
     * Both streams use this, so a registration in progress also hides the error view and clears
     * the input layout's error.
     */
    private fun showLoading() {
        binding.errorView.dismiss()
        binding.tilPromoCode.error = null
        loadingDialog.show()
    }

    private fun loadData(pullToRefresh: Boolean) {
        viewModel.loadAll(this, pullToRefresh)
    }

    private fun onPromotionalCodesReceived(response: Data<List<Promotional>>?) {
        // A null response or null state returns without touching the UI, and any state other than
        // the three handled is ignored.
        when (response?.state ?: return) {
            DataState.SUCCESS -> {
                // A null or empty list hides the refresh layout and shows the empty view, so
                // pull-to-refresh can't be used until a later load returns items.
                if (response.data.isNullOrEmpty()) {
                    binding.emptyContentView.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                } else {
                    binding.emptyContentView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    adapter.addAll(response.data)
                }
                showContent()
            }
            DataState.LOADING -> showLoading()
            DataState.ERROR -> showError(response.error)
            else -> {
            }
        }
    }

    private fun onPromotionalCodeRegistered(response: Data<PromotionalCodeItem>?) {
        when (response?.state ?: return) {
            DataState.SUCCESS -> {
                binding.etPromoCode.text?.clear()
                adapter.clear()
                loadData(false)
            }
            DataState.LOADING -> showLoading()
            DataState.ERROR -> {
                loadingDialog.dismiss()
                // Uses the first available text: the error's message, else its string resource,
                // else the generic service-unavailable string. For example, an error with a null
                // message and detailsResId set shows that resource's text.
                val text = response.error?.message ?: response.error?.detailsResId?.let { getString(it) } ?: getString(R.string.error_service_unavailable_title)
                binding.tilPromoCode.error = text
            }
            else -> {
            }
        }
    }
}
