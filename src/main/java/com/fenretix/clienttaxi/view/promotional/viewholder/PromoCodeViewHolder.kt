/*
 * Binds one promotional code row in a RecyclerView, picking labels, dates and visibility from the
 * code's status. Only codes with WAIT status get an apply button. Pressing it writes the chosen id
 * to preferences, or -1 to clear it, and then reports that id through onItemSelect. The click
 * never changes the holder's own views, so a new selection shows only when the adapter binds the
 * item again with an updated selected flag.
 */
package com.fenretix.clienttaxi.view.promotional.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemPromotionalCodeBinding
import com.fenretix.clienttaxi.model.promotional.PromotionalCodeItem
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.renbelor.domain.model.promotional.UPCStatus

class PromoCodeViewHolder(
    private val binding: ItemPromotionalCodeBinding,
    private val onItemSelect: (Long) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PromotionalCodeItem) {

        with(binding) {
            price.setText(item.discount)
            when (item.status) {
                UPCStatus.FINISHED ->  {
                    status.visibility = View.VISIBLE
                    applyButton.visibility = View.GONE
                    status.setText(R.string.label_expired)
                    validUntil.text = String.format(
                        root.context.getString(R.string.label_valid_until),
                        item.validUntil
                    )
                    // Each branch clears the row click listener, so a recycled holder keeps no
                    // listener from an earlier binding; the only listener set here is on
                    // applyButton.
                    root.setOnClickListener(null)
                }
                UPCStatus.ACTIVE, UPCStatus.DONE -> {
                    status.visibility = View.VISIBLE
                    applyButton.visibility = View.GONE
                    status.setText(R.string.label_used)
                    // A null usedAt becomes an empty string, so the label is formatted with
                    // nothing in the date slot.
                    validUntil.text = String.format(root.context.getString(R.string.label_used_on), item.usedAt ?: "")
                    root.setOnClickListener (null)
                }
                UPCStatus.NOT_STARTED -> {
                    status.visibility = View.VISIBLE
                    applyButton.visibility = View.GONE
                    status.text = ""
                    validUntil.text = String.format(
                        root.context.getString(R.string.label_valid_after),
                        item.validAfter
                    )
                    root.setOnClickListener (null)
                }
                UPCStatus.WAIT -> {
                    status.visibility = View.GONE
                    applyButton.visibility = View.VISIBLE
                    validUntil.text = String.format(root.context.getString(R.string.label_valid_until), item.validUntil)
                    root.setOnClickListener (null)
                    // The selected flag decides what the button does: a red outline and cancel
                    // text when this code is already chosen, the normal outline and apply text
                    // otherwise.
                    if (item.selected) {
                        applyButton.text = root.context.getString(R.string.label_cancel_promo)
                        applyButton.setTextColor(root.context.resources.getColor(R.color.colorError, null))
                        applyButton.setBackgroundResource(R.drawable.button_outlined_promo_red)
                        itemSelected.visibility = View.VISIBLE

                    } else {
                        applyButton.text = root.context.getString(R.string.label_apply)
                        applyButton.setTextColor(root.context.resources.getColor(R.color.colorSelectedView, null))
                        applyButton.setBackgroundResource(R.drawable.button_outlined_promo)
                        itemSelected.visibility = View.GONE
                    }
                    applyButton.setOnClickListener {
                        // Toggle the stored promo selection; -1 clears it
                        val id = if (item.selected) {
                            PrefUtils.setNextPromotionalId(root.context, -1L).blockingGet()
                            -1L
                        } else {
                            PrefUtils.setNextPromotionalId(root.context, item.id).blockingGet()
                            item.id
                        }

                        onItemSelect(id)
                    }
                }
                else -> {}
            }

            // For WAIT this repeats the branch's choice. Every other status, including those the
            // when skips, hides the selection marker.
            if (item.status == UPCStatus.WAIT) {
                itemSelected.visibility = if (item.selected) View.VISIBLE else View.GONE
            }
            else {
                itemSelected.visibility = View.GONE
            }

            // Only WAIT and ACTIVE rows keep price and description enabled. So ACTIVE stays
            // enabled even though it shows the same used label as DONE, while DONE, FINISHED and
            // NOT_STARTED rows are disabled.
            setEnabled(item.status == UPCStatus.WAIT || item.status == UPCStatus.ACTIVE)
        }
    }

    private fun setEnabled(enabled: Boolean) {
        with(binding) {
            price.isEnabled = enabled
            description.isEnabled = enabled
        }
    }
}
