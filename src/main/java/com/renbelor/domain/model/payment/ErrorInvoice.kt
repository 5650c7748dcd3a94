/*
 * Invoice and card details; only bankCode is mutable, and id, bankCode and redirectUrl may be
 * null.
 */
package com.renbelor.domain.model.payment

data class ErrorInvoice(
    val id: Int?,
    val type: String,
    val message: String,
    var bankCode: Int?,
    val redirectUrl: String?,
    val cardBrand: String,
    val expiredAt: String,
    val firstFour: String,
    val lastFour: String
)
