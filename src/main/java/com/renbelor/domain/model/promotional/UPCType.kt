/*
 * Enumerates discount kinds for a UserPromotionalCode, with UNKNOWN as a fallback.
 */
package com.renbelor.domain.model.promotional

enum class UPCType {
    PERCENTAGE,
    AMOUNT,
    UNKNOWN
}
