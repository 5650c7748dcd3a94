/*
 * Lists the three change kinds carried by DriverOffer.action.
 */
package com.renbelor.domain.model.offer

enum class OfferAction {
    CREATE,
    UPDATE,
    DELETE
}
