/*
 * Draws one order price option row and reports taps on it. bind chooses the label from the type
 * and shows either the normal or the selected icon view based on the selected flag. getIconResId
 * picks the active or inactive drawable for both views. bind then puts the price into the
 * placeholder string and adds a trailing marker drawable when isRatioUp is set. Last, it installs
 * a click listener that passes the type and the holder's current position to the adapter's
 * callback.
 */
package com.fenretix.clienttaxi.view.order.prepare

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemOrderCostBinding
import com.fenretix.clienttaxi.model.order.prepare.UserOrderCost
import com.renbelor.data.utils.StringUtils

class OrderCostViewHolder(
    private val binding: ItemOrderCostBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        cost: UserOrderCost,
        onSelectedOrderCost: (UserOrderCost.Type, position: Int) -> Unit

    ) {
        // This when is an exhaustive expression over the four types, so a new UserOrderCost type
        // needs a branch here and another in getIconResId.
        val typeStringRes = when (cost.type) {
            UserOrderCost.Type.ALL -> R.string.label_order_type_all
            UserOrderCost.Type.STANDARD -> R.string.label_order_type_standard
            UserOrderCost.Type.BUSINESS -> R.string.label_order_type_business
            UserOrderCost.Type.DELIVERY -> R.string.label_order_type_delivery
        }
        // Only one of the two image views is visible. Both get the same drawable below, so the
        // visible one always matches the selected state.
        if (cost.selected) {
            binding.icon.visibility = View.GONE
            binding.selectedIcon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.VISIBLE
            binding.selectedIcon.visibility = View.GONE
        }
        binding.icon.setImageResource(getIconResId(cost.type, cost.selected))
        binding.selectedIcon.setImageResource(getIconResId(cost.type, cost.selected))
        binding.type.setText(typeStringRes)
        // The price is first turned into a string by StringUtils.toDecimalString and then put into
        // the placeholder_price resource format.
        binding.price.text = String.format(itemView.context.getString(R.string.placeholder_price), StringUtils.toDecimalString(cost.price))

        println("forced surge ${cost.isRatioUp}")
        // The marker sits on the end side. Passing null when isRatioUp is false clears a marker
        // left over from an earlier bind, because holders are recycled.
        binding.price.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            getRatioUpIcon(cost.isRatioUp, itemView.context),
            null
        )

        // adapterPosition is read when the tap happens, not at bind time. Each bind replaces the
        // previous listener.
        itemView.setOnClickListener {
            onSelectedOrderCost.invoke(cost.type, adapterPosition)
        }
    }

    private fun getRatioUpIcon(isRatioUp: Boolean, context: Context): Drawable? {
        return if (isRatioUp) ResourcesCompat.getDrawable(context.resources, R.drawable.ic_koeff, null) else null
    }

    @DrawableRes
    private fun getIconResId(type: UserOrderCost.Type, selected: Boolean): Int {
        return when (type) {
            UserOrderCost.Type.ALL -> {
                if (selected) R.drawable.ic_prepare_order_all_active else R.drawable.ic_prepare_order_all_inactive
            }
            UserOrderCost.Type.STANDARD -> {
                if (selected) R.drawable.ic_prepare_order_standard_active else R.drawable.ic_prepare_order_standard_inactive
            }
            UserOrderCost.Type.BUSINESS -> {
                if (selected) R.drawable.ic_prepare_order_business_active else R.drawable.ic_prepare_order_business_inactive
            }
            UserOrderCost.Type.DELIVERY -> {
                if (selected) R.drawable.ic_delivery_selected else R.drawable.ic_delivery_unselected
            }

        }
    }

}
