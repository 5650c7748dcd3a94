/*
 * Header row for the promo-code list that shows only a title, with view type HEADER_ELEMENT.
 */
package com.fenretix.clienttaxi.model.promotional

import androidx.annotation.StringRes

class PromotionalCodeHeaderItem(@StringRes val titleResId: Int) : Promotional {
    override val viewType: Int
        get() = Promotional.HEADER_ELEMENT
}
