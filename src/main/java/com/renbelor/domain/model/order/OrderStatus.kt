/*
 * Lists the order states and turns status strings into them through toOrderStatus.
 */
package com.renbelor.domain.model.order

enum class OrderStatus {
    ACCEPTED,
    ACTIVE,
    ARRIVED,
    GOING,
    CANCEL,
    WAIT_PAYMENT,
    DONE,
    NO_ACTION;

    companion object {
        fun toOrderStatus(status: String):OrderStatus
        {
            // Matching is exact and case-sensitive, so "Active" or any unlisted string falls
            // through to NO_ACTION.
            return when(status) {
                "accepted" -> {
                    ACCEPTED
                }
                "active" -> {
                    ACTIVE
                }
                "cancel" -> {
                    CANCEL
                }
                "wait_payment" -> {
                    WAIT_PAYMENT
                }
                "arrived" -> {
                    ARRIVED
                }
                "done" -> {
                    DONE
                }
                "going" -> {
                    GOING
                }
                "wait_payment_method" -> {
                    WAIT_PAYMENT
                }
                else -> NO_ACTION
            }
        }
    }
}
