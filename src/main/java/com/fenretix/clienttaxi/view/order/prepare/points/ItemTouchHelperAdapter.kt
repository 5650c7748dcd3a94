/*
 * Contract that lets touch handling reorder rows and begin dragging a row.
 */
package com.fenretix.clienttaxi.view.order.prepare.points

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperAdapter {

  fun onItemMove(fromPosition: Int, toPosition: Int)

  fun startDrag(viewHolder: RecyclerView.ViewHolder)

}
