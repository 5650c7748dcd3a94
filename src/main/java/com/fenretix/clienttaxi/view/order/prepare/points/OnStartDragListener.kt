package com.fenretix.clienttaxi.view.order.prepare.points

import androidx.recyclerview.widget.RecyclerView

/**
 * Listener for manual initiating a drag.
 */
interface OnStartDragListener {

  /**
   * Called when a view is requesting a start of a drag.
   * @param viewHolder The holder of the view to drag.
   */
  fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

}
