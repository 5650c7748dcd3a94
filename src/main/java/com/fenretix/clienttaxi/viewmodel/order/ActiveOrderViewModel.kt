/*
 * Tracks one active taxi order and passes the client's actions on it to domain use cases,
 * publishing each outcome as a Data loading, success or error value through LiveData. While the
 * screen is resumed, order updates come from listenActiveOrderUsecase. onPause moves
 * activeOrderDisposable over to the ActiveOrderService messenger, disposing the old stream first
 * so only one source feeds activeOrder. Two flags shared across calls, orderIsDone and
 * orderCanceledByClient, gate both sources and decide whether onResume and onPause act at all.
 * Streams are observed on the computation scheduler, so results reach LiveData through postValue,
 * and onCleared disposes every held subscription.
 */
package com.fenretix.clienttaxi.viewmodel.order

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo
import com.fenretix.clienttaxi.service.order.ActiveOrderService
import com.renbelor.domain.model.order.ActiveOrder
import com.renbelor.domain.model.order.OrderStatus
import com.renbelor.domain.usecase.order.AddToFavoriteUsecase
import com.renbelor.domain.usecase.order.CancelOrderUsecase
import com.renbelor.domain.usecase.order.ContinueOrderUsecase
import com.renbelor.domain.usecase.order.GoingOutUsecase
import com.renbelor.domain.usecase.order.LeaveFeedBackUsecase
import com.renbelor.domain.usecase.order.ListenActiveOrderUsecase
import com.renbelor.domain.usecase.order.RemoveFromFavoriteUsecase
import com.renbelor.domain.usecase.payment.GetAllPaymentInstrumentsUsecase
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.maplibre.android.geometry.LatLng

class ActiveOrderViewModel @Inject constructor(
    private val listenActiveOrderUsecase: ListenActiveOrderUsecase,
    private val goingOutUsecase: GoingOutUsecase,
    private val cancelOrderUsecase: CancelOrderUsecase,
    private val continueOrderUsecase: ContinueOrderUsecase,
    private val leaveFeedBackUsecase: LeaveFeedBackUsecase,
    private val getAllPaymentInstrumentsUsecase: GetAllPaymentInstrumentsUsecase,
    private val addToFavoriteUsecase: AddToFavoriteUsecase,
    private val removeFromFavoriteUsecase: RemoveFromFavoriteUsecase
) : ViewModel() {

    /**
     * Holds whichever order-update stream is current; onResume, onPause and a successful cancel
     * dispose it before replacing or dropping it.
     */
    private var activeOrderDisposable: Disposable? = null
    private var goingOutDisposable: Disposable? = null
    private var cancelOrderDisposable: Disposable? = null
    private var feedBackDisposable: Disposable? = null
    private var instrumentDisposable: Disposable? = null
    private var continueOrderDisposable: Disposable? = null
    private var favoriteDisposable: Disposable? = null
    /**
     * Recomputed from every order update; once true, onPause keeps the current subscription and
     * does not start the service.
     */
    private var orderIsDone = false
    /**
     * Set as soon as cancel is called and reset only if the request fails; while true, onResume
     * and onPause return early and both update streams drop their items.
     */
    private var orderCanceledByClient = false

    val activeOrder = MutableLiveData<Data<ActiveOrder>>()
    val notifyGoingOut = MutableLiveData<Data<Boolean>>()
    val cancel = MutableLiveData<Data<Boolean>>()
    val continueOrder = MutableLiveData<Data<Boolean>>()
    val instrument = MutableLiveData<String>()
    val voteAction = MutableLiveData<Data<Float>>()

    /**
     * Once set, getPaymentInstrument posts this masked label straight away instead of calling the
     * use case again.
     */
    internal var cachedPaymentInstrument: String? = null

    fun getPaymentInstrument(id: Int) {
        cachedPaymentInstrument?.let { instrument.postValue(it) } ?: kotlin.run {
            instrumentDisposable = getAllPaymentInstrumentsUsecase.get()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ instruments ->
                    for (instr in instruments) {
                        // If no instrument matches id, nothing is posted and the cache stays null,
                        // so the next call queries again.
                        if (instr.id != id) continue
                        // Only the last digits are kept, so lastDigits 4242 gives "XXXX-4242".
                        cachedPaymentInstrument = "XXXX-${instr.lastDigits}"
                        instrument.postValue(cachedPaymentInstrument!!)
                        break
                    }
                }, { err ->
                    Log.e("An error occurred", err.message, err)
                })
        }
    }

    fun onResume(orderId: Long, driverId: Int, lat: Double, lng: Double) {
        // After a client cancel, no new listener is started.
        if (orderCanceledByClient) return
        // Disposing first stops the previous stream, whether use case or service messenger, from
        // posting alongside the new one.
        activeOrderDisposable?.dispose()
        activeOrderDisposable = listenActiveOrderUsecase.activeOrder(orderId, driverId, lat, lng)
            .doOnSubscribe { activeOrder.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { order ->
                orderIsDone = order.status == OrderStatus.DONE
                // map is used only to record whether this update is DONE; the order passes through
                // unchanged.
                return@map order
            }
            .filter { !orderCanceledByClient }
            .subscribe({ order ->
                activeOrder.postValue(Data.success(order))
            }, { err ->
                activeOrder.postValue(Data.error(err))
            })
    }

    fun onPause(context: Context, support: ActiveOrderSupportInfo, departure: LatLng, arrival: LatLng?) {
        // A done or canceled order needs no background tracking, so the existing subscription
        // stays and the service is not started.
        if (orderCanceledByClient || orderIsDone) return
        activeOrderDisposable?.dispose()
        // While paused, order updates come from the foreground service
        ActiveOrderService.start(context, support, departure, arrival)
        activeOrderDisposable = ActiveOrderService.messenger.toFlowable()
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .map { data ->
                orderIsDone = data.data?.status == OrderStatus.DONE
                return@map data
            }
            .filter { !orderCanceledByClient }
            .subscribe {
                // Service messages are already Data wrappers, so they are posted as they arrive.
                activeOrder.postValue(it)
            }
    }

    fun notifyGoingOut(id: Long) {
        goingOutDisposable = goingOutUsecase.notify(id)
            .doOnSubscribe { notifyGoingOut.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({ notifyGoingOut.postValue(Data.success(true)) }, { err -> notifyGoingOut.postValue(Data.error(err)) })
    }

    fun cancel(id: Long, reason: String?) {
        // Set before the request so that order updates arriving while the call is in flight are
        // already filtered out.
        orderCanceledByClient = true
        cancelOrderDisposable = cancelOrderUsecase.cancel(id, reason)
            .doOnSubscribe { cancel.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({
                // The order listener is torn down only after the cancel request succeeds.
                activeOrderDisposable?.dispose()
                cancel.postValue(Data.success(true))
            }, {
                orderCanceledByClient = false
                // A failed cancel is reported as success(false) rather than an error, so observers
                // of cancel see false instead of the exception.
                cancel.postValue(Data.success(false))
            })
    }

    fun leaveFeedBack(orderId: Long, driverId: Int, mark: Float, feedBack: String?) {
        feedBackDisposable = leaveFeedBackUsecase.vote(orderId, driverId, mark, feedBack)
            .doOnSubscribe { voteAction.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({
                // The posted value is the submitted mark, so observers get back the rating that
                // was sent.
                voteAction.postValue(Data.success(mark))
            }, {
                voteAction.postValue(Data.error(it))
            })
    }

    fun continueCreateOrder(orderId: Long) {
        continueOrderDisposable = continueOrderUsecase.continueOrder(orderId)
            .doOnSubscribe { continueOrder.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({
                continueOrder.postValue(Data.success(true))
            }, {
                continueOrder.postValue(Data.error(it))
            })
    }

    /**
     * Stops the service started in onPause; the messenger subscription in activeOrderDisposable is
     * left as it is.
     */
    fun stopService(context: Context) {
        ActiveOrderService.stop(context)
    }

    fun addToFavorite(id: Int) {
        // Add and remove share one disposable, so a new call disposes any pending request from
        // either one; results and errors are discarded.
        favoriteDisposable?.dispose()
        favoriteDisposable = addToFavoriteUsecase.add(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe(
                {},
                {}
            )
    }

    fun removeFromFavorite(id: Int) {
        favoriteDisposable?.dispose()
        favoriteDisposable = removeFromFavoriteUsecase.remove(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe(
                {},
                {}
            )
    }

    /**
     * Disposing each subscription ends posting to LiveData once the view model is cleared; the
     * foreground service is not stopped here.
     */
    override fun onCleared() {
        instrumentDisposable?.dispose()
        activeOrderDisposable?.dispose()
        goingOutDisposable?.dispose()
        cancelOrderDisposable?.dispose()
        feedBackDisposable?.dispose()
        continueOrderDisposable?.dispose()
        favoriteDisposable?.dispose()
        super.onCleared()
    }
}
