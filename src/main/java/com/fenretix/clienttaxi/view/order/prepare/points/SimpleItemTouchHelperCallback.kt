package com.fenretix.clienttaxi.view.order.prepare.points

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Reorders rows by vertical drag and passes every step to the adapter. Drags start only through
 * ItemTouchHelper.startDrag (the drag handle), not by long press, and rows cannot be swiped.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter)
  : ItemTouchHelper.Callback() {

  override fun isLongPressDragEnabled(): Boolean = false

  override fun isItemViewSwipeEnabled(): Boolean = false

  override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
    return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
  }

  /**
   * A row only trades places with a row of its own view type, so a way point never lands on the
   * fixed "create way point" entry.
   */
  override fun onMove(recyclerView: RecyclerView,
                      source: RecyclerView.ViewHolder,
                      target: RecyclerView.ViewHolder): Boolean {
    if (source.itemViewType != target.itemViewType) {
      return false
    }
    adapter.onItemMove(source.adapterPosition, target.adapterPosition)
    return true
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // Swiping is disabled, so this is never called.
  }
}
