/*
 * Holds the payment methods shown in a RecyclerView and tracks the chosen one through each item's
 * selected flag. addAll replaces the list, select and unSelectAndDelete rewrite every flag, and
 * each change redraws the whole list, with rows bound through PaymentMethodViewHolder together
 * with the stored click callback.
 */
package com.fenretix.clienttaxi.view.payment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.fenretix.clienttaxi.databinding.ItemPaymentMethodBinding
import com.fenretix.clienttaxi.model.payment.PaymentMethod
import com.fenretix.clienttaxi.view.payment.viewholder.PaymentMethodViewHolder

import java.util.ArrayList

class PaymentMethodsAdapter : RecyclerView.Adapter<ViewHolder>() {

    private val items: ArrayList<PaymentMethod> = ArrayList()
    /**
     * A no-op default means rows bound before setSelectedListener still get a callback, and each
     * holder keeps whichever callback was current when it was bound.
     */
    private var onItemClicked: (PaymentMethod) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaymentMethodBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentMethodViewHolder(binding)
    }

    fun setSelectedListener(onItemClicked: (PaymentMethod) -> Unit) {
        this.onItemClicked = onItemClicked
    }

    /**
     * Marks the item whose id matches and clears all the others, so an unknown id leaves nothing
     * selected.
     */
    fun select(id: Int) {
        items.forEach { paymentMethod ->
            paymentMethod.selected = paymentMethod.id == id
        }
        notifyDataSetChanged()
    }

    fun unSelectAndDelete(id: Int) {
        // The value -1 means there is nothing to delete, so the list and the selection stay as
        // they are.
        if (id == -1) {
            return
        }
        for (i in 0 until items.size) {
            if (id == items[i].id) {
                // Only the first match is removed, and the break stops the fixed range from
                // indexing past the shortened list.
                items.removeAt(i)
                break
            }
        }
        // Cash becomes the selected method after a removal
        items.forEach {
            it.selected = it.brand == PaymentMethod.PaymentBrand.CASH
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as PaymentMethodViewHolder).bind(items[position], onItemClicked)
    }

    fun addAll(paymentMethods: List<PaymentMethod>?) {
        items.clear()
        if (paymentMethods != null) items.addAll(paymentMethods)
        notifyDataSetChanged()
    }

    /**
     * Returns null instead of throwing for positions at or past the end.
     */
    operator fun get(position: Int): PaymentMethod? {
        if (position >= itemCount) {
            return null
        }
        return items[position]
    }
}
