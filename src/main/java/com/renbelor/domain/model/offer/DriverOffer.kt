/*
 * Bundles an offer id and OfferAction with nullable order, tariff, driver and delivery details.
 */
package com.renbelor.domain.model.offer

/**
 * Only delivery is var, so it can be reassigned after construction; favorite defaults to false.
 */
data class DriverOffer(
    val id: Long,
    val action: OfferAction,
    val orderId: Long?,
    val createdAt: Long?,
    val tariff: Tariff?,
    val driver: Driver?,
    var delivery: Delivery?,
    val typeTariff: String,
    val favorite: Boolean = false
) {
}
