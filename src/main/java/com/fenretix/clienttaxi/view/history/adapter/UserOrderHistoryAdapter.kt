/*
 * Keeps the order history rows for a RecyclerView and binds each one to a UserOrderViewHolder.
 * Callers append pages with addAll or empty the list with clear, and both redraw the whole list.
 * The Picasso instance and the retry/backward callback pass unchanged to every holder, which calls
 * the callback.
 */
package com.fenretix.clienttaxi.view.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenretix.clienttaxi.databinding.ItemUserOrderHistoryBinding
import com.squareup.picasso.Picasso
import com.renbelor.domain.model.history.UserOrderHistory
import com.renbelor.domain.model.location.LocationPoint

class UserOrderHistoryAdapter(
    private val picasso: Picasso,
    private val onRetryOrBackwardClicked: (LocationPoint, LocationPoint?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater

    /**
     * The adapter owns this list. addAll copies the given elements into it, so later changes to
     * the caller's list do not reach the adapter.
     */
    private val items = mutableListOf<UserOrderHistory>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserOrderViewHolder(
            ItemUserOrderHistoryBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            ),
            picasso,
            onRetryOrBackwardClicked
        )
    }

    /**
     * The cast holds because onCreateViewHolder creates only UserOrderViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserOrderViewHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * A null list is ignored and causes no redraw. A non-null list is appended after the existing
     * rows, so 10 rows plus addAll of 5 gives 15.
     */
    fun addAll(items: List<UserOrderHistory>?) {
        if (items == null) {
            return
        }

        this.items.addAll(items)
        // This rebinds every visible row, not only the appended range.
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
