/*
 * Describes one offer in a list: its identifiers, action, optional tariff, driver and delivery,
 * plus mutable display state. The viewType and expanded fields can change after construction while
 * the offer data stays fixed.
 */
package com.fenretix.clienttaxi.model.order.offer

import com.renbelor.domain.model.offer.Delivery
import com.renbelor.domain.model.offer.Driver
import com.renbelor.domain.model.offer.OfferAction
import com.renbelor.domain.model.offer.Tariff

class ActiveOfferItem(
    val id: Long,
    val action: OfferAction,
    val orderId: Long?,
    val tariff: Tariff?,
    val driver: Driver?,
    var delivery: Delivery?,
    val type: TariffType,
    var viewType: Int = VIEW_TYPE_ITEM,
    var expanded: Boolean = false,
    val isFavorite: Boolean = false
) {
    enum class TariffType {
        STANDARD,
        BUSINESS
    }

    companion object {
        /**
         * New items default to this view type; rows with VIEW_TYPE_HEADER are told apart only by
         * this int, so the two constants must stay distinct.
         */
        const val VIEW_TYPE_ITEM = 101
        const val VIEW_TYPE_HEADER = 110
    }
}
