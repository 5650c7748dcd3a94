/*
 * Writes each header item's string resource into the bound row's title view, keeping no state
 * between binds.
 */
package com.fenretix.clienttaxi.view.promotional.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.databinding.ItemPromotionalCodeHeaderBinding
import com.fenretix.clienttaxi.model.promotional.PromotionalCodeHeaderItem

/**
 * Binds a section title row of the promo code list.
 */
class PromoHeaderViewHolder(
    private val binding: ItemPromotionalCodeHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PromotionalCodeHeaderItem) {
        // titleResId must be a string resource ID, since setText(Int) looks the text up in
        // resources.
        binding.title.setText(item.titleResId)
    }
}
