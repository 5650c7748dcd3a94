/*
 * Names the three kinds of change a DriverAroundUser entry carries.
 */
package com.renbelor.domain.model.location.driver

enum class DriverAroundAction {
    CREATE,
    UPDATE,
    DELETE
}
