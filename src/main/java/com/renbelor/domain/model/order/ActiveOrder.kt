/*
 * Snapshot of an order in progress: arrival time, coordinates, a notice, its status, plus nullable
 * session and invoice.
 */
package com.renbelor.domain.model.order

import com.renbelor.domain.model.payment.ErrorInvoice

data class ActiveOrder(
        val timeToArrival: Int,
        val lat: Double,
        val lng: Double,
        val notice: String,
        val status: OrderStatus,
        val session: OrderSession?,
        val invoice: ErrorInvoice?
)
