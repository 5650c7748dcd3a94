/*
 * Card brands, each naming the drawable shown for it, where DEFAULT shows nothing.
 */
package com.fenretix.clienttaxi.view.payment.register

import com.fenretix.clienttaxi.R

enum class CardType(val iconResId: Int) {
    VISA(R.drawable.ic_visa),
    MASTER_CARD(R.drawable.ic_master_card),
    DEFAULT(android.R.color.transparent);
}
