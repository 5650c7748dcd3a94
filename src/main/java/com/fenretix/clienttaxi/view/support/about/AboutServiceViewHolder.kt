/*
 * Shows one item's title and makes the whole row run that item's onSelectItem when tapped. Because
 * bind replaces the listener each time, a recycled row never keeps an earlier item's action.
 */
package com.fenretix.clienttaxi.view.support.about

import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.databinding.ItemAboutServiceBinding
import com.fenretix.clienttaxi.model.about.AboutServiceItem

class AboutServiceViewHolder(private val binding: ItemAboutServiceBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AboutServiceItem) {
        binding.title.setText(item.titleResId)
        binding.root.setOnClickListener{ item.onSelectItem() }
    }
}
