/*
 * Groups order types: AdditionalInfo holds integer extras defaulting to 0, and Prepare bundles
 * route points, those extras, a comment and payment fields.
 */
package com.renbelor.domain.model.order

interface Order {

    /**
     * Only business is a var, so it alone can change after construction.
     */
    data class AdditionalInfo(
        val smoking: Int = 0,
        val withPets: Int = 0,
        var business: Int = 0
    )

    /**
     * Any route point may be null, and type defaults to null when omitted.
     */
    data class Prepare(
        val departure: WayPoint?,
        val arrival: WayPoint?,
        val breakpoints: List<WayPoint>?,
        val info: AdditionalInfo,
        val comment: String,
        val promotionalId: Long?,
        val paymentMethod: String,
        val paymentInstrumentId: Int?,
        val verificationValue: String?,
        val require3dSecure: Int?,
        val type: String? = null
    )
}
