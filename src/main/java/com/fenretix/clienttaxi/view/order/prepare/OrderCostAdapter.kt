/*
 * Shows the order price options as a list, one row per UserOrderCost, and keeps track of the one
 * the user picked. addAll replaces the whole list and redraws it. Each row is bound with the
 * shared click lambda, which logs an analytics event, clears every selected flag, marks the tapped
 * position and redraws all rows. The selection is stored in the items' own selected flags, and
 * getSelectedItemType reads it back from them.
 */
package com.fenretix.clienttaxi.view.order.prepare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenretix.clienttaxi.databinding.ItemOrderCostBinding
import com.fenretix.clienttaxi.model.order.prepare.UserOrderCost
import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics

class OrderCostAdapter(
    private val analytics: FirebaseAppAnalytics
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<UserOrderCost>()

    /**
     * Each view holder gets this lambda. The type only shapes the analytics label (STANDARD gives
     * "SELECT_CAR_STANDARD"). The position decides which item ends up selected, so no more than
     * one is selected after a tap.
     */
    private val onSelectOrderCost =
        { type: UserOrderCost.Type, position: Int ->
            analytics.logEvent(
                "SELECT_CLASS_AUTO", Bundle().apply {
                    putString("PERFORM_CLICK", "SELECT_CAR_${type.name.uppercase()}")
                }
            )
            items.forEach { it.selected = false }
            items[position].selected = true
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOrderCostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderCostViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates OrderCostViewHolder.
        val viewHolder = holder as OrderCostViewHolder
        viewHolder.bind(items[position], onSelectOrderCost)
    }

    fun addAll(data: List<UserOrderCost>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the type of the first selected item. With nothing selected, or an empty list, it
     * falls back to ALL.
     */
    fun getSelectedItemType(): UserOrderCost.Type {
        for (item in items) {
            if (item.selected) {
                return item.type
            }
        }
        return UserOrderCost.Type.ALL
    }

}
