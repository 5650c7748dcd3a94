/*
 * Builds the promo-code list for display. Each domain code becomes a PromotionalCodeItem, and the
 * items are split into an active section (status WAIT) and an inactive section, each led by a
 * header. viewType tells headers (0) apart from codes (1). The list transform reads the stored
 * next-promo id and may reset it, blocking the calling thread both times.
 */
package com.fenretix.clienttaxi.model.promotional

import android.content.Context
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.utils.DateTimeUtils
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.renbelor.domain.model.promotional.UPCStatus
import com.renbelor.domain.model.promotional.UPCType
import com.renbelor.domain.model.promotional.UserPromotionalCode

interface Promotional {

    companion object {
        val PROMO_ELEMENT: Int
            get() = 1

        val HEADER_ELEMENT: Int
            get() = 0

        /**
         * The discount gets a BYN suffix for AMOUNT codes and a percent sign otherwise.
         * NOT_STARTED codes carry only their start date, and all other codes carry only their end
         * date.
         */
        fun transform(code: UserPromotionalCode): PromotionalCodeItem {
            return PromotionalCodeItem(
                    code.id,
                    code.name,
                    if (code.type == UPCType.AMOUNT) "${code.discount} BYN" else "${code.discount} %",
                    if (code.status != UPCStatus.NOT_STARTED) DateTimeUtils.DATE_FORMATTER.print(code.finishedAt) else null,
                    if (code.status == UPCStatus.NOT_STARTED) DateTimeUtils.DATE_FORMATTER.print(code.startedAt) else null,
                    if (code.usedAt != null) DateTimeUtils.DATE_FORMATTER.print(code.usedAt) else null,
                    code.status
            )
        }

        fun transform(context: Context, codes: List<UserPromotionalCode>): List<Promotional> {
            // Read synchronously. The stored selection survives only if a WAIT code still has this
            // id.
            val selectedPromoCodeId = PrefUtils.getNextPromotionalId(context).blockingGet()
            var isSelectedNow = false
            val activeItems = mutableListOf<Promotional>(PromotionalCodeHeaderItem(R.string.label_active_promotional_codes))
            val inactiveItems = mutableListOf<Promotional>(PromotionalCodeHeaderItem(R.string.label_inactive_promotional_codes))

            codes.forEach {
                val item = transform(it)

                if (it.status == UPCStatus.WAIT) {
                    if (item.id == selectedPromoCodeId) {
                        item.selected = true
                        isSelectedNow = true
                    }
                    activeItems.add(item)
                } else {
                    inactiveItems.add(item)
                }
            }

            // A section that holds only its header is emptied, so with no codes the result is an
            // empty list.
            if (activeItems.size == 1) {
                activeItems.clear()
            }
            if (inactiveItems.size == 1) {
                inactiveItems.clear()
            }
            // When no active code matches the stored id, that id is reset to -1.
            if (!isSelectedNow) {
                PrefUtils.setNextPromotionalId(context, -1).blockingGet()
            }

            activeItems.addAll(inactiveItems)

            return activeItems
        }
    }

    val viewType: Int
}
