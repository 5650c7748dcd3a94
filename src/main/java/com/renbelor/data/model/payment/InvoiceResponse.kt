/*
 * Wraps one Invoice under the JSON key invoice for Gson.
 */
package com.renbelor.data.model.payment

import com.google.gson.annotations.SerializedName

data class InvoiceResponse(
    @SerializedName("invoice") val invoice: Invoice
)
