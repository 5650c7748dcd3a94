/*
 * Shows the user's past orders as a paged list, with pull-to-refresh and loading of further pages
 * on scroll. Each load goes through the view model, and the activity observes its history result.
 * The state of that result decides whether the loading dialog, the error view, the empty view or
 * the new rows are shown. When a row's retry or backward action is chosen, its points are sent as
 * a local message and the activity closes.
 */
package com.fenretix.clienttaxi.view.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.services.location.LocationMessageHandler
import com.fenretix.clienttaxi.databinding.ActivityUserHistoryBinding
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.location.message.EventType
import com.fenretix.clienttaxi.model.location.message.LocalMessage
import com.fenretix.clienttaxi.model.location.message.prepare.RetryOrBackwardEvent
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.ui.UIUtils
import com.fenretix.clienttaxi.view.common.error.ErrorLayoutRetryListener
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity
import com.fenretix.clienttaxi.view.history.adapter.UserOrderHistoryAdapter
import com.fenretix.clienttaxi.view.main.MainActivity
import com.fenretix.clienttaxi.viewmodel.history.UserOrderHistoryViewModel
import com.fenretix.clienttaxi.viewmodel.main.MainActivityViewModel
import com.renbelor.domain.model.history.UserOrderHistory
import com.renbelor.domain.model.location.LocationPoint

import javax.inject.Inject

class UserOrderHistoryActivity : BaseNavDrawerActivity(), SwipeRefreshLayout.OnRefreshListener {

    companion object

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var viewModel: UserOrderHistoryViewModel

    private lateinit var mainViewModel: MainActivityViewModel

    private val binding by viewBinding(ActivityUserHistoryBinding::bind)

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Handed to the adapter so that row actions reach setResult, which sends the departure and the
     * optional arrival point and then finishes the activity.
     */
    private val onRetryOrBackwardClicked: (LocationPoint, LocationPoint?) -> Unit = { departure, point ->
        setResult(departure, point)
    }

    private val adapter by lazy {
        UserOrderHistoryAdapter(picasso, onRetryOrBackwardClicked)
    }

    override fun getDrawerLayout(): DrawerLayout = binding.drawerLayout

    override fun getRootLayout(): CoordinatorLayout = binding.rootLayout

    override fun getNavdrawer(): NavdrawerBinding = binding.navdrawer

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getSelfNavDrawerItem(): Int {
        return NAVDRAWER_ITEM_HISTORY
    }

    /**
     * Changes the app bar elevation and asks for the next page once the list has been scrolled to
     * its end.
     */
    private val onPageEndListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val manager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
            val childCount = manager.childCount
            val itemCount = manager.itemCount
            val positionFirstVisibleItem = manager.findFirstVisibleItemPosition()
            // The app bar is flat only while the first row is the top visible one, and at 6 dp
            // from any other position.
            when (positionFirstVisibleItem) {
                0 -> ViewCompat.setElevation(binding.appBarLayout, UIUtils.toPx(this@UserOrderHistoryActivity, 0))
                else -> ViewCompat.setElevation(binding.appBarLayout, UIUtils.toPx(this@UserOrderHistoryActivity, 6))
            }
            // No page is requested while a load is running, after the last page, before the end is
            // reached, when no position is visible (-1), or when fewer rows than one page are
            // loaded. With perPage 20, itemCount 20, childCount 8 and first visible 12, the sum 20
            // is not below 20, so the next page loads.
            if (viewModel.isLoading || viewModel.isLastPage
                || childCount + positionFirstVisibleItem < itemCount
                || positionFirstVisibleItem < 0
                || itemCount < viewModel.perPage
            ) {
                return
            }
            // The page must be advanced before loadData so the request asks for the new page.
            // False means the rows are appended rather than treated as a refresh.
            viewModel.nextPage()
            loadData(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_history)
        // viewModel has to be set here, before the scroll listener or loadData can read it.
        viewModel = ViewModelProviders.of(this, factory).get(UserOrderHistoryViewModel::class.java)
        observe(viewModel.history, ::onUserOrderHistoryReceived)
        mainViewModel = ViewModelProvider(this, factory).get(MainActivityViewModel::class.java)
        binding.apply {
            history.apply {
                adapter = this@UserOrderHistoryActivity.adapter
                layoutManager = LinearLayoutManager(context)
                addOnScrollListener(onPageEndListener)
            }
            swipeRefreshLayout.setOnRefreshListener(this@UserOrderHistoryActivity)
            // The first page is requested only after the adapter, layout manager and listeners are
            // in place.
            loadData(false)
            errorView.setOnRetryClickListener(object : ErrorLayoutRetryListener {
                override fun onRetry() {
                    // The old rows are cleared first so the reloaded data does not get appended
                    // after stale rows.
                    adapter.clear()
                    viewModel.retry(this@UserOrderHistoryActivity)
                }
            })
            orderTaxiButton.setOnClickListener {
                navigateToMainAndOpenDestinationDialog()
            }
        }
    }

    private fun navigateToMainAndOpenDestinationDialog() {
        val intent = Intent(this, MainActivity::class.java)
        // These flags bring back an existing MainActivity and close the activities above it. The
        // extra asks it to open the destination dialog.
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("open_destination_dialog", true)
        startActivity(intent)
        finish()
    }

    /**
     * The rows are cleared before the reload, because showContent always appends.
     */
    override fun onRefresh() {
        adapter.clear()
        loadData(true)
    }

    private fun loadData(pullToRefresh: Boolean) = viewModel.get(this, pullToRefresh)

    /**
     * Stops both the refresh spinner and the loading dialog so that the error view is the only
     * feedback left on screen.
     */
    private fun showError(error: DataError?) {
        binding.swipeRefreshLayout.isRefreshing = false
        loadingDialog.dismiss()
        binding.errorView.show(error)
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    private fun showContent(data: List<UserOrderHistory>?) {
        binding.apply {
            if (errorView.visibility == View.VISIBLE) errorView.dismiss()
            swipeRefreshLayout.isRefreshing = false
            loadingDialog.dismiss()
            // The empty view shows only when nothing has been loaded at all, so an empty later
            // page leaves the earlier rows visible.
            if (!data.isNullOrEmpty()) {
                emptyContentView.visibility = View.GONE
                adapter.addAll(data)
            } else if (adapter.itemCount == 0) {
                emptyContentView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null response is ignored, and each state hands its payload to the matching show method.
     */
    private fun onUserOrderHistoryReceived(response: Data<List<UserOrderHistory>>?) {
        response?.let {
            when (it.state) {
                DataState.SUCCESS -> showContent(it.data)
                DataState.LOADING -> showLoading()
                DataState.ERROR -> showError(it.error)
            }
        }
    }

    /**
     * The points are not returned through the activity result. They go out as a RETRY_OR_BACKWARD
     * local message, and then this screen closes.
     */
    private fun setResult(departure: LocationPoint, arrival: LocationPoint?) {
        LocationMessageHandler.send(
            this,
            LocalMessage(EventType.RETRY_OR_BACKWARD, RetryOrBackwardEvent(departure, arrival))
        )
        finish()
    }
}
