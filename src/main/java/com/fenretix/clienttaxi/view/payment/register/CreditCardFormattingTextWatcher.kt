/*
 * Formats a card number field into groups of four digits as the user types, shows the detected
 * brand icon, and moves focus to the expiry field once the number is complete.
 */
package com.fenretix.clienttaxi.view.payment.register

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

class CreditCardFormattingTextWatcher(
    private val etCreditCard: EditText,
    private val ivCreditCardType: ImageView,
    private val etCardExpiredAt: EditText,
) : TextWatcher {

    private var deleted = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        deleted = before != 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(text: Editable?) {
        val s = text.toString()
        val length = s.length
        val stringBuilder = StringBuilder()
        stringBuilder.append(s)

        // Separate groups of four digits with a space
        if (length > 0 && length % 5 == 0) {
            // Typing a fifth character, as in "12345", inserts a space before it to give "1234 5",
            // while deleting back to "1234 " removes the trailing space.
            if (deleted) {
                stringBuilder.deleteCharAt(length - 1)
            } else {
                stringBuilder.insert(length - 1, " ")
            }
            etCreditCard.setText(stringBuilder)
            etCreditCard.setSelection(etCreditCard.text.length)
        }

        // getCardType reads the first two characters, so it is only called once two are present.
        if (length >= 2) {
            val cardType = CreditCardUtils.getCardType(text.toString())
            ivCreditCardType.setImageResource(cardType.iconResId)
        } else {
            ivCreditCardType.setImageResource(android.R.color.transparent)
        }

        // Nineteen characters are sixteen digits plus three spaces.
        if (length == 19) {
            etCardExpiredAt.requestFocus()
        }
    }
}
