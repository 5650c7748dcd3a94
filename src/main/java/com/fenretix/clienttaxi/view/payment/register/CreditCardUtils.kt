/*
 * Picks a card brand from the first one or two digits of a card number.
 */
package com.fenretix.clienttaxi.view.payment.register

object CreditCardUtils {

    private const val VISA_PREFIX = "4"
    private const val MASTERCARD_PREFIX = "51,52,53,54,55,"

    fun getCardType(cardNumber: String): CardType {
        val visa = cardNumber.substring(0, 1)
        if (visa == VISA_PREFIX) {
            return CardType.VISA
        }
        val masterCard = cardNumber.substring(0, 2)
        // The appended comma makes a prefix such as "53" match only as the whole entry "53,", and
        // the input must hold at least two characters.
        if (MASTERCARD_PREFIX.contains("$masterCard,")) {
            return CardType.MASTER_CARD
        }
        return CardType.DEFAULT
    }
}
