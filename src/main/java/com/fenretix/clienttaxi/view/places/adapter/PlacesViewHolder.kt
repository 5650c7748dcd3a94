/*
 * Draws one saved place as a home row when its id is 1 and as a work row for any other id. The row
 * shows an add prompt when no location is set, and the address and city otherwise. A click reports
 * the place id before starting the location search, so the host knows which place the returned
 * point belongs to.
 */
package com.fenretix.clienttaxi.view.places.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemPlacesBinding
import com.fenretix.clienttaxi.model.places.UserPlace
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity
import com.renbelor.domain.model.location.LocationPointType

class PlacesViewHolder(
    private val binding: ItemPlacesBinding,
    private val onEditUserPlace: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(place: UserPlace) {
        val icon = when (place.id) {
            1 -> R.drawable.ic_places_home
            else -> R.drawable.ic_places_work
        }
        binding.icon.setImageResource(icon)
        when (place.id) {
            1 -> {
                if (place.locationPoint == null) {
                    binding.title.setText(R.string.label_add_home_place)
                } else {
                    binding.title.setText(R.string.label_places_home)
                    // The text is the address, a comma, then the city: address A and city B give
                    // "A, B".
                    binding.subtitle.text = "${place.locationPoint?.address}, ${place.locationPoint?.city}"
                }
            }
            else -> {
                if (place.locationPoint == null) {
                    binding.title.setText(R.string.label_add_work_place)
                } else {
                    binding.title.setText(R.string.label_places_work)
                    binding.subtitle.text = "${place.locationPoint?.address}, ${place.locationPoint?.city}"
                }
            }
        }
        // Visibility is set on every bind, so a recycled row that showed an address hides its
        // subtitle for a place without a location.
        binding.subtitle.visibility = when (place.locationPoint) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        binding.root.setOnClickListener {
            onEditUserPlace.invoke(place.id)
            LocationSearchActivity.start(
                binding.root.context as Activity,
                LocationPointType.USER_PLACES,
                null,
                itemView
            )
        }
    }
}
