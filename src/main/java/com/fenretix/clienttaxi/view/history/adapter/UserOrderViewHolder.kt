/*
 * Fills one history row from a UserOrderHistory: price, places, rating, car, date and a route map
 * image fetched by order id. Tapping the row opens the details screen for that order. The retry
 * button passes origin then destination to the callback, and the backward button passes
 * destination then origin, which reverses the trip. Holders are reused, so bind sets the listeners
 * and the backward button's visibility again on each call.
 */
package com.fenretix.clienttaxi.view.history.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemUserOrderHistoryBinding
import com.fenretix.clienttaxi.view.history.details.UserOrderHistoryDetailsActivity
import com.squareup.picasso.Picasso
import com.renbelor.data.utils.StringUtils
import com.renbelor.domain.model.history.UserOrderHistory
import com.renbelor.domain.model.location.LocationPoint

class UserOrderViewHolder(
    private val binding: ItemUserOrderHistoryBinding,
    private val picasso: Picasso,
    private val onRetryOrBackwardClicked: (LocationPoint, LocationPoint?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved once per holder. The string is used as a format pattern that receives the decimal
     * price text.
     */
    private val pricePlaceholder = itemView.context.getString(R.string.placeholder_price)
    private val aroundCity = itemView.context.getString(R.string.label_around_town)

    fun bind(item: UserOrderHistory) {
        binding.price.text = String.format(pricePlaceholder, StringUtils.toDecimalString(item.totalPrice))
        binding.origin.text = item.origin?.place
        // An order without a destination shows the around-town label instead of an empty field.
        binding.destination.text = item.destination?.place ?: aroundCity
        // An order with no vote shows zero stars.
        binding.rate.rating = item.voteMark ?: 0f
        binding.car.text = item.carMark
        binding.createdAt.text = item.createdAtFormatted

        // The URL is the fixed prefix followed by the order id, so id 42 appends "42". The map
        // placeholder shows until the image loads.
        picasso.load(routeUrl + item.id)
            .placeholder(R.drawable.ic_placeholder_map)
            .into(binding.route)

        itemView.setOnClickListener {
            val context = itemView.context
            UserOrderHistoryDetailsActivity.start(context, item)
        }

        binding.retry.setOnClickListener {
            // Retry does nothing when the order has no origin, because the callback needs a
            // non-null first point.
            val origin = item.origin ?: return@setOnClickListener
            onRetryOrBackwardClicked(origin, item.destination)
        }

        // Without a destination there is no trip to reverse, so the backward button is hidden.
        if (item.destination == null) {
            binding.backward.visibility = View.GONE
            binding.destination.setOnClickListener(null)
        } else {
            binding.backward.visibility = View.VISIBLE
            binding.backward.setOnClickListener {
                // The check inside the lambda gives a non-null value for the callback's first
                // parameter.
                val destination = item.destination ?: return@setOnClickListener
                onRetryOrBackwardClicked(destination, item.origin)
            }
        }
    }

    companion object {
        private const val routeUrl = "http://rides.example/iqapi/client/get-route-map-image?id="
    }
}
