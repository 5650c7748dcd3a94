/*
 * Models a selectable payment option and maps a free-text brand string onto a fixed set of brands,
 * falling back to a generic card for unknown values.
 */
package com.fenretix.clienttaxi.model.payment

class PaymentMethod(
    val id: Int,
    val title: String,
    val brand: PaymentBrand,
    var selected: Boolean
) {
    enum class PaymentBrand {
        CASH,
        VISA,
        MASTERCARD,
        DEFAULT_CARD
    }

    companion object {

        /**
         * The match ignores case, and "master" also maps to MASTERCARD. Empty or unrecognized
         * strings fall through to DEFAULT_CARD.
         */
        fun getPaymentBrand(brand: String): PaymentBrand {
            return if (brand.equals("visa", ignoreCase = true)) {
                PaymentBrand.VISA
            } else if (brand.equals("mastercard", ignoreCase = true) ||
                brand.equals("master", ignoreCase = true)
            ) {
                PaymentBrand.MASTERCARD
            } else if (brand.equals("cash", true)) {
                PaymentBrand.CASH
            } else {
                PaymentBrand.DEFAULT_CARD
            }
        }
    }
}
