/*
 * Carries card number, expiry month and year, and verification code as parcelable strings.
 */
package com.fenretix.clienttaxi.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentCardData(
    val number: String,
    val month: String,
    val year: String,
    val verification: String
) : Parcelable
