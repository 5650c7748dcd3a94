/*
 * Feeds a RecyclerView from a flat list of Promotional items that mixes header rows and promo-code
 * rows, with each item's viewType choosing its holder and layout. Items are only appended by
 * addAll or dropped by clear. A selection callback passed to every promo-code holder makes
 * selection exclusive across the list.
 */
package com.fenretix.clienttaxi.view.promotional

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.databinding.ItemPromotionalCodeBinding
import com.fenretix.clienttaxi.databinding.ItemPromotionalCodeHeaderBinding
import com.fenretix.clienttaxi.model.promotional.Promotional
import com.fenretix.clienttaxi.model.promotional.Promotional.Companion.HEADER_ELEMENT
import com.fenretix.clienttaxi.model.promotional.Promotional.Companion.PROMO_ELEMENT
import com.fenretix.clienttaxi.model.promotional.PromotionalCodeHeaderItem
import com.fenretix.clienttaxi.model.promotional.PromotionalCodeItem
import com.fenretix.clienttaxi.view.promotional.viewholder.PromoCodeViewHolder
import com.fenretix.clienttaxi.view.promotional.viewholder.PromoHeaderViewHolder

class PromotionalCodesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var inflater: LayoutInflater
    private val items = mutableListOf<Promotional>()

    /**
     * Marks each promo item selected only if its id equals the clicked id, and leaves headers
     * untouched. For example, with promo ids 3 and 7, selecting 7 sets 3 to false and 7 to true.
     */
    private val onItemSelect : ((id: Long) -> Unit) = { id ->
        items.forEach {
            if(it.viewType == PROMO_ELEMENT) {
                (it as PromotionalCodeItem).selected = it.id == id
            }
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        inflater = LayoutInflater.from(recyclerView.context)
    }

    /**
     * Any viewType other than the two known ones throws, so every item must report HEADER_ELEMENT
     * or PROMO_ELEMENT.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER_ELEMENT -> {
            val binding = ItemPromotionalCodeHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            PromoHeaderViewHolder(binding)
        }
        PROMO_ELEMENT -> {
            val binding = ItemPromotionalCodeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            PromoCodeViewHolder(binding, onItemSelect)
        }
        else -> throw IllegalArgumentException("wrong viewType: $viewType")
    }

    override fun getItemCount(): Int = items.size

    /**
     * The casts rely on viewType matching the item's class: header items must be
     * PromotionalCodeHeaderItem and promo items PromotionalCodeItem, or binding throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder.itemViewType) {
        HEADER_ELEMENT -> {
            val headerHolder = holder as PromoHeaderViewHolder
            val item = items[position]
            headerHolder.bind(item as PromotionalCodeHeaderItem)
        }
        PROMO_ELEMENT -> {
            val userHolder = holder as PromoCodeViewHolder
            val item = items[position]
            userHolder.bind(item as PromotionalCodeItem)
        }
        else -> {
        }
    }

    /**
     * A null or empty list is ignored with no refresh. Otherwise items go after the existing ones,
     * so callers clear first to replace the list.
     */
    fun addAll(items: List<Promotional>?) {
        if (!items.isNullOrEmpty()) {
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
