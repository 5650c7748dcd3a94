/*
 * Adapts a list of UserPlace objects to rows drawn by PlacesViewHolder, and hands each holder the
 * callback that records which place is being edited. update changes a place's location inside the
 * list itself and redraws only that row.
 */
package com.fenretix.clienttaxi.view.places.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.databinding.ItemPlacesBinding
import com.fenretix.clienttaxi.model.places.UserPlace
import com.renbelor.domain.model.location.LocationPoint

class PlacesAdapter(
    val places: List<UserPlace>,
    private val onEditUserPlace: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var inflater: LayoutInflater

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlacesViewHolder(
            binding = ItemPlacesBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            ),
            onEditUserPlace = onEditUserPlace
        )

    override fun getItemCount(): Int = places.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlacesViewHolder).bind(places[position])
    }

    fun update(id: Int, locationPoint: LocationPoint) {
        // Scans for the first place with the given id, sets its location and notifies that index.
        // For example, with home at index 0 and work at index 1, update(2, p) redraws row 1. An
        // unknown id changes nothing.
        places.forEachIndexed { index, item ->
            if (item.id == id) {
                item.locationPoint = locationPoint
                notifyItemChanged(index)
                return
            }
        }
    }
}
