/*
 * Shows active offers in a RecyclerView split into two sections, standard first and business
 * second, each led by a header row that is created with the section's first offer and dropped with
 * its last. Three lists share the state: items is the displayed flat list, while standard and
 * business mirror its two sections, so standard[i] sits at items[i] and business[j] at
 * items[standard.size + j]. add places an offer in sorted position by the active filter, inserting
 * the header first when needed, and delete removes it together with an emptied section's header.
 * filterBy and update re-sort both sections and rebuild items from them. Every change must keep
 * the three lists in step, because the index arithmetic depends on it.
 */
package com.fenretix.clienttaxi.view.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenretix.clienttaxi.databinding.HeaderActiveOfferBinding
import com.fenretix.clienttaxi.databinding.ItemOfferBinding
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem.TariffType.BUSINESS
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem.TariffType.STANDARD
import com.fenretix.clienttaxi.view.offer.ActiveOfferFilter.DELIVERY
import com.fenretix.clienttaxi.view.offer.ActiveOfferFilter.PRICE
import com.renbelor.domain.model.offer.OfferAction.CREATE

/**
 * The accept callback is handed to every offer row holder and is not called by the adapter itself.
 */
class ActiveOffersAdapter(
    private val onAcceptOfferClicked: (ActiveOrderSupportInfo) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater
    /**
     * Active sort key; DELIVERY is the default and clear restores it.
     */
    private var filterBy: ActiveOfferFilter = DELIVERY
    private val items: MutableList<ActiveOfferItem> = mutableListOf()
    /**
     * Each section list keeps its header at index 0, followed by its offers in sorted order.
     */
    private val business: ArrayList<ActiveOfferItem> = ArrayList()
    private val standard: ArrayList<ActiveOfferItem> = ArrayList()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    /**
     * Any view type other than ITEM_VIEW_TYPE gets a header holder.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE) {
            val binding = ItemOfferBinding.inflate(LayoutInflater.from(container.context), container, false)
            ActiveOffersViewHolder(binding, onAcceptOfferClicked)
        } else{
            val binding = HeaderActiveOfferBinding.inflate(LayoutInflater.from(container.context), container, false)
            ActiveOfferHeaderViewHolder(binding)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item's viewType is the value getItemViewType reported for this position, so the cast
        // matches the holder onCreateViewHolder built for it.
        if (items[position].viewType == ITEM_VIEW_TYPE){
            (holder as ActiveOffersViewHolder).bind(items[position])
        }else{
            (holder as ActiveOfferHeaderViewHolder).bind(items[position])
        }
    }

    override fun getItemViewType(position: Int) = items[position].viewType

    operator fun get(position: Int) = items[position]

    /**
     * delete looks the row up again by id and viewType rather than by position, removing the first
     * row in items that matches.
     */
    fun deleteAndGet(position: Int): ActiveOfferItem {
        val offer = items[position]
        delete(offer)
        return offer
    }

    fun add(offer: ActiveOfferItem) {
        // A section with no rows gets its header first, so the insertion loops below always find a
        // header at index 0. The header reuses the offer's id and type and differs only by
        // HEADER_VIEW_TYPE, which keeps id-and-viewType matching in update and delete from
        // confusing the two.
        if(offer.type == BUSINESS && business.isEmpty()
            || offer.type == STANDARD && standard.isEmpty()
        ){
            addHeader(
                ActiveOfferItem(offer.id, CREATE, null, null, null, null, offer.type, HEADER_VIEW_TYPE)
            )
        }
        when (filterBy) {
            DELIVERY -> addItemByDelivery(offer)
            PRICE -> addItemByTariff(offer)
        }
    }

    private fun addHeader(offer: ActiveOfferItem) {
        // The standard header goes to the top of items; a business header is appended, because the
        // business section always ends items.
        when (offer.type) {
            STANDARD -> {
                standard.add(0, offer)
                items.add(0, offer)
                notifyItemInserted(0)
            }
            else -> {
                business.add(0, offer)
                items.add(offer)
                notifyItemInserted(items.size - 1)
            }
        }
    }

    /**
     * Inserts the offer before the first offer in its section whose duration is null or not
     * smaller than its own, so durations rise, offers without one stay last and equal durations
     * put the newest first. Example: standard [H, A(5), B(10)] and new C(7) skips H, passes A,
     * stops at B with i = 2, giving [H, A, C, B] and items index 2.
     */
    private fun addItemByDelivery(offer: ActiveOfferItem) {
        if (offer.type == STANDARD) {
            // An offer without a duration goes to the section end, which for standard is items
            // index standard.size - 1, just before the business section.
            if(offer.delivery?.duration == null){
                standard.add(offer)
                items.add(standard.size - 1, offer)
                notifyItemInserted(standard.size - 1)
                return
            }
            for (i in standard.indices) {
                val item = standard[i]
                // The header is skipped; if it is the only row, the offer is appended right after
                // it.
                if(item.viewType == HEADER_VIEW_TYPE){
                    if(i+1 == standard.size){
                        standard.add(offer)
                        items.add(standard.size - 1, offer)
                        notifyItemInserted(standard.size - 1)
                        return
                    }
                    continue
                }
                // The offer's duration is known to be non-null here, checked above.
                if ((item.delivery?.duration == null) || (item.delivery?.duration!! >= offer.delivery?.duration!!)) {
                    standard.add(i, offer)
                    items.add(i, offer)
                    notifyItemInserted(i)
                    return
                }
            }
            // No offer with a larger or missing duration was found, so the offer is appended.
            standard.add(offer)
            items.add(standard.size - 1, offer)
            notifyItemInserted(standard.size - 1)
        } else {
            // The business section ends items, so appending to items is the end of the section.
            if(offer.delivery?.duration == null){
                business.add(offer)
                items.add(offer)
                notifyItemInserted(items.size - 1)
                return
            }
            for (i in business.indices) {
                val item = business[i]
                if(item.viewType == HEADER_VIEW_TYPE){
                    if(i+1 == business.size){
                        business.add(offer)
                        // After the add, business.size + standard.size - 1 is the last index of
                        // items.
                        items.add((business.size + standard.size) - 1, offer)
                        notifyItemInserted((business.size + standard.size) - 1)
                        return
                    }
                    continue
                }
                if ((item.delivery?.duration == null) || (item.delivery?.duration!! >= offer.delivery?.duration!!)) {
                    business.add(i, offer)
                    // Business rows sit standard.size places further on in items.
                    items.add(standard.size + i, offer)
                    notifyItemInserted(standard.size + i)
                    return
                }
            }
            business.add(offer)
            items.add(offer)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Same placement as addItemByDelivery, keyed on tariff.current instead of delivery duration,
     * so prices rise within each section and offers without a price stay last.
     */
    private fun addItemByTariff(offer: ActiveOfferItem) {
        if (offer.type == STANDARD) {
            if(offer.tariff?.current == null){
                standard.add(offer)
                items.add(standard.size - 1, offer)
                notifyItemInserted(standard.size - 1)
                return
            }
            for (i in standard.indices) {
                val item = standard[i]
                if(item.viewType == HEADER_VIEW_TYPE){
                    if(i+1 == standard.size){
                        standard.add(offer)
                        items.add(standard.size - 1, offer)
                        notifyItemInserted(standard.size - 1)
                        return
                    }
                    continue
                }
                if ((item.tariff?.current == null) || (item.tariff?.current!! >= offer.tariff?.current!!)) {
                    standard.add(i, offer)
                    items.add(i, offer)
                    notifyItemInserted(i)
                    return
                }
            }
            standard.add(offer)
            items.add(standard.size - 1, offer)
            notifyItemInserted(standard.size - 1)
        } else {
            if(offer.tariff?.current == null){
                business.add(offer)
                items.add(offer)
                notifyItemInserted(items.size - 1)
                return
            }
            for (i in business.indices) {
                val item = business[i]
                if(item.viewType == HEADER_VIEW_TYPE){
                    if(i+1 == business.size){
                        business.add(offer)
                        items.add((business.size + standard.size) - 1, offer)
                        notifyItemInserted((business.size + standard.size) - 1)
                        return
                    }
                    continue
                }
                if ((item.tariff?.current == null) || (item.tariff?.current!! >= offer.tariff?.current!!)) {
                    business.add(i, offer)
                    items.add(standard.size + i, offer)
                    notifyItemInserted(standard.size + i)
                    return
                }
            }
            business.add(offer)
            items.add(offer)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Copies only delivery from the incoming offer into the row with the same id and viewType. The
     * list is re-sorted only while DELIVERY is the active filter, since the price order does not
     * depend on delivery.
     */
    fun update(offer: ActiveOfferItem) {
        for (element in items) {
            if ((element.id == offer.id)
                && (element.viewType == offer.viewType)
            ) {
                element.delivery = offer.delivery
                if (filterBy == DELIVERY) {
                    sort(filterBy)
                }
                break
            }
        }
    }

    /**
     * After a match, the row is removed from its section list at the mirrored place: i for
     * standard, i - standard.size for business.
     */
    fun delete(offer: ActiveOfferItem) {
        for (i in items.indices) {
            val element = items[i]
            if ((element.id == offer.id) && (offer.viewType == element.viewType)) {
                if(element.type == STANDARD){
                    standard.removeAt(i)
                    // A size of 1 means only the header is left, so the section is emptied. The
                    // offer at i is removed before the header at i - 1; the other order would
                    // shift the offer down and remove the next row instead.
                    if(standard.size == 1){
                        standard.clear()
                        items.removeAt(i)
                        items.removeAt(i - 1)
                    }else{
                        items.removeAt(i)
                    }
                }else{
                    business.removeAt(i - standard.size)
                    if(business.size == 1){
                        business.clear()
                        items.removeAt(i)
                        items.removeAt(i - 1)
                    }else{
                        items.removeAt(i)
                    }
                }
                // Whole-list refresh, since one or two rows may have gone.
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Also resets the filter to DELIVERY, so later offers are placed by delivery duration.
     */
    fun clear() {
        filterBy = DELIVERY
        business.clear()
        standard.clear()
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns true for an empty list without storing the filter, false when the filter is already
     * active, and otherwise stores it, re-sorts and returns true.
     */
    fun filterBy(filter: ActiveOfferFilter): Boolean {
        return when {
            items.isEmpty() -> true
            filter == this.filterBy -> false
            else -> {
                this.filterBy = filter
                sort(filter)
                true
            }
        }
    }

    /**
     * Rebuilds items from the sorted section lists, standard first, which restores the index
     * mapping that add and delete rely on.
     */
    private fun sort(filter: ActiveOfferFilter) {
        when (filter) {
            DELIVERY -> {
                // Negating viewType puts the header (110) before offers (101). Offers without a duration
                // go to the section end, as in addItemByDelivery.
                business.sortWith(compareBy({ -it.viewType }, { it.delivery?.duration ?: Int.MAX_VALUE }))
                standard.sortWith(compareBy({ -it.viewType }, { it.delivery?.duration ?: Int.MAX_VALUE }))
                items.clear()
                items.addAll(standard)
                items.addAll(business)
            }
            PRICE -> {
                // Offers without a price go to the section end, as in addItemByTariff.
                business.sortWith(compareBy({ -it.viewType }, { it.tariff?.current ?: Float.MAX_VALUE }))
                standard.sortWith(compareBy({ -it.viewType }, { it.tariff?.current ?: Float.MAX_VALUE }))
                items.clear()
                items.addAll(standard)
                items.addAll(business)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * sort relies on HEADER_VIEW_TYPE being greater than ITEM_VIEW_TYPE to keep headers first.
     */
    companion object {
        // View types of the list rows: an offer and a tariff section header
        private const val ITEM_VIEW_TYPE = 101
        private const val HEADER_VIEW_TYPE = 110
    }
}
