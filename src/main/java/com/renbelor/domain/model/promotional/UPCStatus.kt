/*
 * Enumerates the five status values a UserPromotionalCode can hold.
 */
package com.renbelor.domain.model.promotional

enum class UPCStatus {
    WAIT,
    ACTIVE,
    DONE,
    NOT_STARTED,
    FINISHED
}
