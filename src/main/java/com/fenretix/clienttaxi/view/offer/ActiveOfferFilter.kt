/*
 * Picks the key the active-offer list is sorted by: price or delivery duration.
 */
package com.fenretix.clienttaxi.view.offer

enum class ActiveOfferFilter { PRICE, DELIVERY }
