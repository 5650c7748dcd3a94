/*
 * Wraps the list of payment instruments found under the JSON key records.
 */
package com.renbelor.data.model.payment

import com.google.gson.annotations.SerializedName

data class Records(
    @SerializedName("records")
    val records: List<PaymentInstrument>
)
