/*
 * Formats a card expiry field as MM/YY while the user types, padding a lone month digit with a
 * zero and adding or removing the slash.
 */
package com.fenretix.clienttaxi.view.payment.register

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class CreditCardExpiryTextWatcher(private val expiredAt: EditText) : TextWatcher {

    private var isDelete = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A replaced count above zero marks a deletion, which tells afterTextChanged to remove the
        // slash rather than insert it.
        isDelete = before != 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(text: Editable?) {
        val s = text.toString()
        val length = s.length
        val stringBuilder = StringBuilder()
        stringBuilder.append(s)
        // A single month digit of 2..9 gets a leading zero
        if (length == 1 && isGreater(text)) {
            stringBuilder.insert(0, "0")
            expiredAt.setText(stringBuilder)
            expiredAt.setSelection(expiredAt.text.length)
        }
        // At three characters the slash is toggled: typing "123" gives "12/3", while deleting from
        // "12/3" down to "12/" drops the slash and leaves "12".
        if (length > 0 && length == 3) {
            if (isDelete) {
                stringBuilder.deleteCharAt(length - 1)
            } else {
                stringBuilder.insert(length - 1, "/")
            }
            expiredAt.setText(stringBuilder)
            expiredAt.setSelection(expiredAt.text.length)
        }
    }

    private fun isGreater(text: Editable?) = text.toString().toInt() >= 2
}
