/*
 * Lets offer rows be swiped left to delete, but never dragged, and passes the swiped holder to a
 * callback. Rows whose adapter item has view type 110 are kept from swiping.
 */
package com.fenretix.clienttaxi.view.offer.swipe

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.view.offer.ActiveOffersAdapter

class SwipeToDeleteHandler(private val onDelete: (RecyclerView.ViewHolder) -> Unit) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    override fun onMove(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Drag is turned off with 0 drag flags, so no move is ever accepted.
        return false
    }

    /**
     * Only the holder is forwarded. The callback must remove or restore the item, or the row stays
     * swiped off.
     */
    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
        onDelete(holder)
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A holder waiting for layout reports NO_POSITION, so that case is checked before
        // adapter.get is called.
        val position = viewHolder.adapterPosition
        val adapter = recyclerView.adapter
        // Items of view type 110 cannot be swiped away
        if (adapter is ActiveOffersAdapter && position != RecyclerView.NO_POSITION && adapter.get(
                position
            ).viewType == 110
        ) {
            // Returning 0 directions turns swiping off for this row.
            return 0
        }
        return super.getSwipeDirs(recyclerView, viewHolder)
    }
}
