/*
 * Pairs a numeric id with a location that may be unset (null).
 */
package com.fenretix.clienttaxi.model.places

import com.renbelor.domain.model.location.LocationPoint

data class UserPlace(val id : Int, var locationPoint: LocationPoint?) {
}
