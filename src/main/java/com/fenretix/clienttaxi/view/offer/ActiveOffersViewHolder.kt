/*
 * Fills one offer row with a driver's car, rating, price, delivery time and tariff details, and
 * turns a tap on its accept button into an ActiveOrderSupportInfo passed to the callback. bind is
 * called for each item shown. It reads string templates cached when the holder is created and
 * stores the row's expanded state back into the item, so a recycled holder can restore it.
 */
package com.fenretix.clienttaxi.view.offer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemOfferBinding
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo
import com.fenretix.clienttaxi.model.order.active.DriverTariff
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.common.expandable.ExpandableLayout
import com.squareup.picasso.Picasso
import com.renbelor.data.utils.StringUtils

class ActiveOffersViewHolder(
    private val binding: ItemOfferBinding,
    private val onAcceptOfferClicked: (ActiveOrderSupportInfo) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The format templates are read once per holder and reused on every bind.
     */
    private val pricePlaceholder = itemView.context.getString(R.string.placeholder_price)
    private val priceMinimalPlaceholder =
        itemView.context.getString(R.string.placeholder_price_minimal)
    private val pricePerKmPlaceholder =
        itemView.context.getString(R.string.placeholder_done_price_per_km)

    fun bind(item: ActiveOfferItem) = with(binding) {
        favorite.visibility = if (item.isFavorite) View.VISIBLE else View.GONE
        title.text = item.driver?.car?.mark
        rate.text = StringUtils.convertDriverRate(item.driver?.rate)

        // A negative current price counts as absent. For example, -1.0f shows the plain tariff
        // label, while 0.0f is formatted as a price.
        price.text = if (item.tariff?.current != null && !(item.tariff?.current!! < 0.0f)) {
            String.format(
                pricePlaceholder,
                StringUtils.toDecimalString(item.tariff?.current!!)
            )
        } else {
            itemView.context.getString(R.string.label_tariff)
        }
        if (item.delivery != null) {
            binding.duration.visibility = View.VISIBLE
            val deliveryTxt = itemView.context.getString(R.string.placeholder_delivery_duration)
            // A delivery with no duration is shown as 0 in the template.
            val formatted = String.format(deliveryTxt, item.delivery?.duration ?: 0)
            binding.duration.text = formatted
        } else {
            binding.duration.visibility = View.GONE
        }
        expand.setOnClickListener {
            tariffGroup.toggle()
        }
        // The item keeps the expanded flag, so a recycled holder restores the right state instead
        // of the previous row's.
        tariffGroup.setExpanded(item.expanded)
        tariffGroup.setOnExpansionUpdateListener(object : ExpandableLayout.OnExpansionUpdateListener {
            override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
                // The arrow turns with the expansion progress: 0 gives 0°, 0.5 gives 90° and 1
                // gives 180°.
                expand.rotation = expansionFraction * 180
                item.expanded = tariffGroup.isExpanded
            }
        })
        tariffInside.text =
            String.format(
                pricePerKmPlaceholder,
                StringUtils.toDecimalString(item.tariff?.inside)
            )
        tariffOutside.text =
            String.format(
                pricePerKmPlaceholder,
                StringUtils.toDecimalString(item.tariff?.outside)
            )
        val minimal = StringUtils.toDecimalString(item.tariff?.minimal)
        delivery.text =
            String.format(
                priceMinimalPlaceholder,
                minimal,
                StringUtils.toDecimalString(item.tariff?.distance)
            )

        val photoUrl = item.driver?.car?.smallPhotoUrl

        // The placeholder drawable shows while the photo loads and also stays when the URL is
        // null.
        Picasso.get().load(photoUrl).placeholder(R.drawable.ic_car_placeholder).into(binding.icon)

        process.setOnClickListener {
            val driver = item.driver
            val orderId = item.orderId
            // With no driver or order id the click does nothing and the callback is not called.
            if (driver != null && orderId != null) {
                // blockingGet waits on the calling thread until the stored payment instrument is
                // returned.
                val paymentInst =
                    PrefUtils.getPaymentInstrument(itemView.context).blockingGet()
                // The copy leaves out the current price, which is passed on its own below and
                // falls back to 0.0f.
                val tariffClone = DriverTariff(
                    item.tariff?.inside,
                    item.tariff?.outside,
                    item.tariff?.minimal,
                    item.tariff?.distance
                )
                val info =
                    ActiveOrderSupportInfo(
                        item.id,
                        orderId,
                        driver.id,
                        "accepted",
                        driver.lat,
                        driver.lng,
                        driver.phone,
                        driver.firstName,
                        driver.car.mark,
                        driver.car.number,
                        driver.rate,
                        driver.car.smallPhotoUrl,
                        item.tariff?.current ?: 0.0f,
                        tariffClone,
                        paymentInst.second,
                        paymentInst.first,
                        item.isFavorite
                    )
                onAcceptOfferClicked.invoke(info)
            }
        }
    }
}
