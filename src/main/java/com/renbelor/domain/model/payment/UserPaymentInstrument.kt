/*
 * Payment instrument record: an integer id plus brand and last digits as strings.
 */
package com.renbelor.domain.model.payment

data class UserPaymentInstrument(
    val id: Int,
    val brand: String,
    val lastDigits: String
)
