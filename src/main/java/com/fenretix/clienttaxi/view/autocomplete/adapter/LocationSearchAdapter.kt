/*
 * Shows location search results in a RecyclerView and routes each tap either to a map screen or
 * back to the caller as coordinates. The owner replaces the whole list through setAll, and each
 * row is bound from the shared items list by its position. Rows whose type is "static_show_on_map"
 * log an analytics event and open the map screen at that item's coordinates. Every other row
 * passes its latitude and longitude to the callback given to the constructor.
 */
package com.fenretix.clienttaxi.view.autocomplete.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemLocationSearchBinding
import com.fenretix.clienttaxi.model.location.LocationSearchItem
import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics
import com.fenretix.clienttaxi.view.autocomplete.OnMapLocationActivity

class LocationSearchAdapter(
    private val analytics: FirebaseAppAnalytics,
    private val onSelectedLocationClicked: (latitude: Double, longitude: Double) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater
    /**
     * Backing list owned by the adapter; setAll copies elements into it, so later changes to the
     * caller's list object don't change the rows.
     */
    private val items: MutableList<LocationSearchItem> = mutableListOf()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLocationSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LocationSearchViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates LocationSearchViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LocationSearchViewHolder).bind(items[position])
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them; the full
     * notify is needed because the whole list is swapped at once.
     */
    fun setAll(items: List<LocationSearchItem>?) {
        if (items == null) return
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class LocationSearchViewHolder(private val binding: ItemLocationSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LocationSearchItem) {
            // Items without their own icon fall back to the grey point drawable.
            binding.icon.setImageResource(item.iconResId ?: R.drawable.ic_point_grey)
            binding.title.text = item.name
            // The subtitle is hidden for an empty description and explicitly shown otherwise,
            // because a recycled holder may still be hidden from an earlier row.
            if (item.desc.isEmpty())
                binding.subtitle.isVisible = false
            else {
                binding.subtitle.isVisible = true
                binding.subtitle.text = item.desc
            }
            // A listener is set in both branches on every bind, replacing the one left by the row
            // this holder showed before.
            if (item.type == "static_show_on_map") {
                binding.root.setOnClickListener {
                    val params = Bundle().apply {
                        putString("PERFORM_CLICK", "ON_MAP")
                    }
                    analytics.logEvent("ADDRESS_MAP", params)
                    OnMapLocationActivity.start(itemView.context, item.lat, item.lng)
                }
            } else
                binding.root.setOnClickListener {
                    onSelectedLocationClicked(item.lat, item.lng)
                }
        }
    }

}
