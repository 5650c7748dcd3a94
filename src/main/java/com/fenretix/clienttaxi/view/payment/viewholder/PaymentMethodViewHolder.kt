/*
 * Fills one payment-method row: picks an icon by brand, shows the title, shows the check mark only
 * when the method is selected, and reports row clicks with the bound method.
 */
package com.fenretix.clienttaxi.view.payment.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemPaymentMethodBinding
import com.fenretix.clienttaxi.model.payment.PaymentMethod

class PaymentMethodViewHolder(
    private val binding: ItemPaymentMethodBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(method: PaymentMethod, onItemClick: (PaymentMethod) -> Unit) {
        // Brands other than cash, Visa and Mastercard get a transparent color resource, so no
        // brand image is drawn.
        val icon = when (method.brand) {
            PaymentMethod.PaymentBrand.CASH -> R.drawable.ic_payment_cash
            PaymentMethod.PaymentBrand.VISA -> R.drawable.ic_payment_visa
            PaymentMethod.PaymentBrand.MASTERCARD -> R.drawable.ic_payment_mastercard
            else -> android.R.color.transparent
        }
        binding.icon.setImageResource(icon)
        binding.title.text = method.title
        binding.checked.visibility = if (method.selected) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onItemClick(method) }
    }
}
