/*
 * Declares six plain constants, with no fields or methods attached.
 */
package com.renbelor.domain.model.location

enum class LocationPointType {
    DEPARTURE,
    ARRIVAL,
    WAY_POINT,
    USER_PLACES,
    EDIT_CURRENT_DEPARTURE,
    EDIT_CURRENT_ARRIVAL
}
