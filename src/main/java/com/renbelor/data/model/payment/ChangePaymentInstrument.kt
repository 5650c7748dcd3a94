/*
 * Gson maps the single instrument id to the JSON key instrument_id.
 */
package com.renbelor.data.model.payment

import com.google.gson.annotations.SerializedName

data class ChangePaymentInstrument(
    @SerializedName("instrument_id") val instrumentId: Int
)
