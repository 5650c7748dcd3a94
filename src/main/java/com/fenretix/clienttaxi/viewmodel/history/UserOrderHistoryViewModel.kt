/*
 * Loads pages of a user's order history through GetOrderHistoryUsecase and posts them to a
 * LiveData as loading, success or error states. The caller drives paging: nextPage advances the
 * page counter and get fetches that page, while pull to refresh and retry reset to page one. Each
 * fetch subscribes on the io scheduler and gives every item a display date on the computation
 * scheduler. It sets isLastPage when fewer than perPage items arrive.
 */
package com.fenretix.clienttaxi.viewmodel.history

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.utils.DateTimeUtils
import com.renbelor.domain.model.history.UserOrderHistory
import com.renbelor.domain.usecase.history.GetOrderHistoryUsecase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime

class UserOrderHistoryViewModel @Inject constructor(private val getOrderHistoryUsecase: GetOrderHistoryUsecase) : ViewModel() {

    val history = MutableLiveData<Data<List<UserOrderHistory>>>()
    private var page = 1
    var perPage = 10
    var isLastPage = false
    var isLoading = false
    private val disposables = CompositeDisposable()

    /**
     * Captured once at construction, so today and yesterday labels stay relative to the day this
     * ViewModel was created.
     */
    private val now = DateTime.now()
    private val yesterday = now.minusDays(1)

    fun get(context: Context, pullToRefresh: Boolean) {
        if (pullToRefresh) {
            onPullToRefresh()
        }
        disposables.add(getOrderHistoryUsecase.get(page, perPage)
            .doOnSubscribe {
                // Later pages and pull to refresh post no loading state, so observers keep their
                // current data until the result arrives.
                if (!pullToRefresh && page == 1)
                    history.postValue(Data.loading())
                isLoading = true
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                // formatDate mutates each item in place, so the posted list holds the same objects
                // with createdAtFormatted filled in.
                it.forEach {
                    formatDate(context, it)
                }
                it
            }.subscribe(
                {
                    // With perPage 10, a page of 7 items sets this to true; exactly 10 leaves it
                    // false, so one more request may return an empty page.
                    isLastPage = it.size < perPage
                    history.postValue(Data.success(it))
                    isLoading = false
                },
                {
                    history.postValue(Data.error(it))
                    isLoading = false
                }
            )
        )
    }

    fun retry(context: Context) {
        page = 1
        isLastPage = false
        disposables.add(getOrderHistoryUsecase.get(page, perPage)
            .doOnSubscribe {
                history.postValue(Data.loading())
                isLoading = true
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                it.forEach {
                    formatDate(context, it)
                }
                it
            }.subscribe(
                {
                    // An empty first page leaves isLastPage as it is, but is posted too, so
                    // observers leave the loading state from doOnSubscribe.
                    if (isDataAvailable(it)) {
                        isLastPage = it.size < perPage
                    }
                    history.postValue(Data.success(it))
                    isLoading = false
                },
                {
                    history.postValue(Data.error(it))
                    isLoading = false
                }
            )
        )
    }

    /**
     * Only increments the counter; the caller must call get afterwards, and neither isLastPage nor
     * isLoading is checked here.
     */
    fun nextPage() {
        page++
    }

    override fun onCleared() {
        // Disposes pending requests so no further values are posted after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    private fun onPullToRefresh() {
        page = 1
        isLastPage = false
    }

    private fun isDataAvailable(data: List<Any>): Boolean {
        // False only for an empty first page, for example page 1 with no items.
        return !(page == 1 && data.isEmpty())
    }

    private fun formatDate(context: Context, item: UserOrderHistory) {
        // Today and yesterday get a relative label with the time, older entries the full date
        val itemDay = item.createdAt.dayOfMonth
        val itemMonth = item.createdAt.monthOfYear
        val itemYear = item.createdAt.year
        // Compares calendar fields, not elapsed time, so an order at 00:05 today still counts as
        // today.
        if (itemDay == now.dayOfMonth && itemMonth == now.monthOfYear && itemYear == now.year) {
            item.createdAtFormatted = String.format(
                context.getString(R.string.placeholder_today),
                DateTimeUtils.TIME_FORMATTER.print(item.createdAt)
            )
        } else if (itemDay == yesterday.dayOfMonth && itemMonth == yesterday.monthOfYear && itemYear == yesterday.year) {
            item.createdAtFormatted = String.format(
                context.getString(R.string.placeholder_yesterday),
                DateTimeUtils.TIME_FORMATTER.print(item.createdAt)
            )
        } else {
            item.createdAtFormatted = DateTimeUtils.DATE_TIME_FORMATTER.print(item.createdAt)
        }
    }
}
