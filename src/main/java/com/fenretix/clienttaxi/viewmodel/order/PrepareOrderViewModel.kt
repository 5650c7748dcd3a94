/*
 * Drives the order-preparation screen: it fetches fare estimates for a route, reads the saved
 * payment instrument, prepares an order and continues its creation, each through a use case
 * subscribed on the io scheduler and observed on computation. Every result reaches one of four
 * LiveData fields wrapped in Data, and postValue is used because the observing thread is not the
 * main thread. A non-empty cost list also sends the route to the map through
 * LocationMessageHandler. All subscriptions share one CompositeDisposable that onCleared clears.
 */
package com.fenretix.clienttaxi.viewmodel.order

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.services.location.LocationMessageHandler
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.location.message.EventType
import com.fenretix.clienttaxi.model.location.message.LocalMessage
import com.fenretix.clienttaxi.model.location.message.prepare.PrepareOrderEvent
import com.fenretix.clienttaxi.model.order.prepare.UserOrderCost
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.order.Order
import com.renbelor.domain.model.order.WayPoint
import com.renbelor.domain.model.order.prepare.PrepareOrderInfo
import com.renbelor.domain.model.promotional.UPCStatus
import com.renbelor.domain.usecase.order.ContinueCreateOrderUsecase
import com.renbelor.domain.usecase.order.GetOrderCostUsecase
import com.renbelor.domain.usecase.order.PrepareOrderUsecase
import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.maplibre.android.geometry.LatLng

class PrepareOrderViewModel @Inject constructor(
    private val getOrderCostUsecase: GetOrderCostUsecase,
    private val  prepareOrderUsecase: PrepareOrderUsecase,
    private val continueCreateOrderUsecase: ContinueCreateOrderUsecase,
    private val getAllPromotionalCodesUsecase: GetAllPromotionalCodesUsecase,
): ViewModel() {

    /**
     * Holds every subscription made here, so onCleared can stop them before they post to LiveData
     * after the ViewModel ends.
     */
    private val disposables = CompositeDisposable()

    /**
     * When the list is non-empty, index 0 is a synthetic ALL entry marked selected and the last
     * item is a DELIVERY entry.
     */
    val costs = MutableLiveData<Data<List<UserOrderCost>>>()
    /**
     * A failed read is not posted as an error; it becomes a success holding -1 and the cash label.
     */
    val instrument = MutableLiveData<Data<Pair<Int, String>>>()
    val order = MutableLiveData<Data<PrepareOrderInfo>>()
    /**
     * On success this carries the id that was passed in, not a value returned by the use case.
     */
    val continueCreate = MutableLiveData<Data<Long>>()


    // Clears the stored next promotional code when it is no longer among the waiting codes
    fun onAttach(context: Context) {
        disposables.add(
            getAllPromotionalCodesUsecase.get(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    // blockingGet waits for the preference read on the computation thread inside
                    // the subscriber.
                    val nextPromotional = PrefUtils.getNextPromotionalId(context).blockingGet()

                    // -1 marks that no code is stored, so there is nothing to clear.
                    if (nextPromotional != null && nextPromotional == -1L) {
                        return@subscribe
                    }

                    // An empty code list leaves the stored id untouched.
                    if (it.isEmpty()) {

                    } else {
                        var exist = false

                        it.forEach { promotional ->
                            if (promotional.status == UPCStatus.WAIT) {
                                // Only codes in WAIT status count; a matching id with any other
                                // status leaves exist false, so the stored id is reset.
                                if (nextPromotional != null && promotional.id == nextPromotional) {
                                    exist = true
                                }
                            }
                        }

                        if (!exist) {
                            PrefUtils.setNextPromotionalId(context, -1L).blockingGet()
                        }
                    }

                }, {

                })
        )
    }

    fun getOrderCost(
        context: Context,
        departure: LocationPoint?,
        arrival: LocationPoint?,
        breakpoints: List<LocationPoint>? = null
    ) {
        // A null departure returns without posting anything, so costs keeps its previous value.
        if (departure == null) {
            return
        }
        disposables.add(
            getOrderCostUsecase.get(
                WayPoint.toWayPoint(departure),
                WayPoint.toWayPoint(arrival),
                WayPoint.toWayPoints(breakpoints)
            )
                .doOnSubscribe { costs.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map {
                    // Each domain cost becomes an unselected UserOrderCost in the same order as
                    // the use case returned it.
                    val list = ArrayList<UserOrderCost>()

                    it.forEach { cost ->
                        list.add(
                            UserOrderCost(
                                UserOrderCost.valueOf(cost.type),
                                cost.price,
                                false,
                                cost.isRatioUp
                            )
                        )
                    }

                    if (list.size > 0) {
                        // The route comes only from the first cost; the message is sent on the
                        // computation thread before the subscriber posts the list.
                        sendMessage(context, it.firstOrNull()?.route, departure, arrival, breakpoints)
                        // The ALL entry copies price and ratio flag from the first real cost.
                        // Example: costs [A 300, B 400] become [ALL 300 selected, A 300, B 400,
                        // DELIVERY 300].
                        list.add(0, UserOrderCost(UserOrderCost.Type.ALL, list[0].price, true, list[0].isRatioUp))
                        // After the insert, list[0] is the ALL entry, which carries the same price
                        // as the first real cost.
                        list.add(UserOrderCost(UserOrderCost.Type.DELIVERY, list[0].price, false, list[0].isRatioUp))
                    }

                    list
                }
                .subscribe(
                    {
                        costs.postValue(Data.success(it))
                    },
                    {
                        // Loading was already posted in doOnSubscribe, so observers see loading
                        // followed by either success or error.
                        costs.postValue(Data.error(it))
                    }
                )
        )
    }

    fun getCurrentPaymentInstrument(context: Context) {
        disposables.add(
            PrefUtils.getPaymentInstrument(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                    {
                        instrument.postValue(Data.success(it))
                    },
                    {
                        instrument.postValue(Data.success(Pair(-1, context.getString(R.string.label_payment_method_cash))))
                    }
                )
        )
    }

    fun prepare(params: Order.Prepare) {
        disposables.add(
            prepareOrderUsecase.prepare(params)
                .doOnSubscribe { order.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                    {
                        // Loading, then success or error, follows the same pattern as the cost
                        // request.
                        order.postValue(Data.success(it))
                    },
                    {
                        order.postValue(Data.error(it))
                    }
                )
        )
    }

    fun continueCreate(id: Long) {
        disposables.add(
            continueCreateOrderUsecase.continueCreate(id)
                .doOnSubscribe { continueCreate.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                    {
                        // The id is posted only after the use case completes without error.
                        continueCreate.postValue(Data.success(id))
                    },
                    {
                        continueCreate.postValue(Data.error(it))
                    }
                )
        )
    }

    private fun sendMessage(
        context: Context,
        route: String?,
        departure: LocationPoint,
        arrival: LocationPoint?,
        breakpoints: List<LocationPoint>?
    ) {
        val departureLatLng = LatLng(departure.lat, departure.lng)
        // A missing arrival is sent as null and missing breakpoints as an empty list, so the event
        // always carries a non-null breakpoint list.
        val arrivalLatLng = if (arrival != null) LatLng(arrival.lat, arrival.lng) else null
        val breakpointLatLngs = ArrayList<LatLng>()

        breakpoints?.forEach {
            breakpointLatLngs.add(LatLng(it.lat, it.lng))
        }

        // Sends a PREPARE_DRAW_ROUTE event holding the route string and the converted coordinates.
        LocationMessageHandler.send(
            context,
            LocalMessage(
                EventType.PREPARE_DRAW_ROUTE,
                PrepareOrderEvent(
                    route,
                    departureLatLng,
                    arrivalLatLng,
                    breakpointLatLngs
                )
            )
        )
    }

    override fun onCleared() {
        // Clearing disposes every pending request; results that arrive later are never posted.
        disposables.clear()
        super.onCleared()
    }
}
