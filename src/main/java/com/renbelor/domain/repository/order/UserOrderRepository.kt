/*
 * Declares the order lifecycle as RxJava Flowables: restoring, preparing and creating an order,
 * handling driver offers, costing routes, following the active order, paying, rating, cancelling
 * and removing. Order ids are Long while driver and favorite ids are Int.
 */
package com.renbelor.domain.repository.order

import com.renbelor.domain.model.offer.DriverOffer
import com.renbelor.domain.model.order.ActiveOrder
import com.renbelor.domain.model.order.Order
import com.renbelor.domain.model.order.OrderCost
import com.renbelor.domain.model.order.WayPoint
import com.renbelor.domain.model.order.prepare.PrepareOrderInfo
import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.model.rate.DriverRate
import com.renbelor.domain.model.recovery.RestoredUserOrder

import io.reactivex.Flowable

interface UserOrderRepository {
    /**
     * require3DSecure is an Int rather than a Boolean, and the stream emits an InvoiceStatus.
     */
    fun pay(orderId: Long, code: String, require3DSecure: Int): Flowable<InvoiceStatus>
    fun continueOrder(id: Long): Flowable<Any>
    fun restore(): Flowable<RestoredUserOrder>
    fun prepareOrder(params: Order.Prepare): Flowable<PrepareOrderInfo>
    fun continueCreateOrder(id: Long): Flowable<Any>
    fun listenActiveOrder(orderId: Long,
                          driverId: Int,
                          lat: Double,
                          lng: Double): Flowable<ActiveOrder>
    fun acceptOffer(id: Long): Flowable<Boolean>
    fun addToFavorite(id: Int): Flowable<Any>
    /**
     * offers and delivery are nullable lists, and the stream emits single DriverOffer items rather
     * than one list.
     */
    fun parseOffers(id: Long,
                    offers: List<Long>?,
                    delivery: List<Int>?): Flowable<DriverOffer>
    /**
     * Every route part is nullable, and the stream emits a list of OrderCost entries.
     */
    fun getOrderCost(departure: WayPoint?,
                     arrival: WayPoint?,
                     breakpoints: List<WayPoint>?): Flowable<List<OrderCost>>
    fun cancelOffer(id: Long): Flowable<Any>
    fun removeFromFavorite(id: Int): Flowable<Any>
    fun cancelOrder(id: Long, reason: String?): Flowable<Any>
    fun goingOut(orderId: Long): Flowable<Any>
    fun vote(orderId: Long, driverId: Int, mark: Float, review: String?): Flowable<DriverRate>
    fun removeOrder(id: Long): Flowable<Any>
}
