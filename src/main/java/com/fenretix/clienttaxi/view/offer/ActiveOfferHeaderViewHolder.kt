/*
 * Shows the title of a tariff section header row, using the business label when the item's tariff
 * type is BUSINESS and the standard label for any other type.
 */
package com.fenretix.clienttaxi.view.offer

import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.HeaderActiveOfferBinding
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem.TariffType

class ActiveOfferHeaderViewHolder(private val binding: HeaderActiveOfferBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ActiveOfferItem){
        binding.apply {
            title.setText(
                if(item.type == TariffType.BUSINESS) R.string.label_business
                else R.string.label_standard
            )
        }
    }
}
