/*
 * Backs the editable list of route way points, which always ends with one "create way point" entry
 * that is never handed out. WayPointsActivity fills the list through addAll and add, and reads it
 * back through getItems, which leaves that entry out. Each point row gets a remove button and a
 * drag handle. Pressing the handle passes the row holder through startDrag to the
 * OnStartDragListener, and onItemMove later reorders the list. Tapping the trailing entry opens
 * LocationSearchActivity, whose result the hosting activity adds back here.
 */
package com.fenretix.clienttaxi.view.order.prepare.points

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ItemCreateWayPointBinding
import com.fenretix.clienttaxi.databinding.ItemWayPointBinding
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.location.LocationPointType
import java.util.Collections

class WayPointAdapter(private val onStartDragListener: OnStartDragListener)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

  private var inflater: LayoutInflater? = null

  // The last item is always the "create way point" entry
  private val items: ArrayList<LocationPoint> = arrayListOf(
    LocationPoint(0.0, 0.0, CREATE_WAY_POINT, null, null, false))

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		inflater = LayoutInflater.from(recyclerView.context)
	}

  /**
   * The view type comes from getItemViewType, so only the trailing entry gets the create layout.
   */
  override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == WAY_POINT_VIEW_TYPE) {
      WayPointViewHolder(ItemWayPointBinding.inflate(
        LayoutInflater.from(container.context), container, false))
    } else {
      CreateWayPointViewHolder(ItemCreateWayPointBinding.inflate(
        LayoutInflater.from(container.context), container, false))
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    if (getItemViewType(position) == WAY_POINT_VIEW_TYPE) {
      val holder = viewHolder as WayPointAdapter.WayPointViewHolder
      val item = items[position]
      holder.bind(item)
    } else {
      val holder = viewHolder as WayPointAdapter.CreateWayPointViewHolder
      holder.bind()
    }
  }

  /**
   * A row is the create entry when its address matches the private marker string. Any point whose
   * address is equal to that string would render as a create entry too.
   */
  override fun getItemViewType(position: Int): Int {
    return if (items[position].address == CREATE_WAY_POINT) {
      return CREATE_WAY_POINT_VIEW_TYPE
    } else WAY_POINT_VIEW_TYPE
  }

  /**
   * Bubbles the moved item one slot at a time, so the other rows keep their order. With three
   * points plus the entry, a move from 0 to 2 swaps (0,1) and then (1,2), giving B, C, A. A move
   * to index 3 is rejected, which keeps the entry last.
   */
  override fun onItemMove(fromPosition: Int, toPosition: Int) {
    // prevent change of the last
    if (toPosition == (items.size - 1)) return
    if (fromPosition < toPosition) {
      for (i in fromPosition until toPosition) {
        Collections.swap(items, i, i + 1)
      }
    } else {
      for (i in fromPosition downTo toPosition + 1) {
        Collections.swap(items, i, i - 1)
      }
    }
    notifyItemMoved(fromPosition, toPosition)
  }

  override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
    onStartDragListener.onStartDrag(viewHolder)
  }

  /**
   * Inserts just before the create entry. Afterwards the new point sits at size - 2, e.g. index 0
   * when the list held only the entry.
   */
  fun add(point: LocationPoint) {
    items.add(items.size - 1, point)
    notifyItemInserted(items.size - 2)
  }

  /**
   * Inserts before the create entry, keeping their order, and refreshes every row.
   */
  fun addAll(points: List<LocationPoint>) {
    items.addAll(items.size - 1, points)
    notifyDataSetChanged()
  }

  /**
   * Only point rows call this, with their own position. Removing the create entry would make
   * getItems drop a real point instead.
   */
  fun delete(position: Int) {
    items.removeAt(position)
    notifyItemRemoved(position)
  }

  /**
   * Returns a new list without the create entry, so callers may change it freely. When only the
   * entry is present, the result is empty.
   */
  fun getItems(): ArrayList<LocationPoint> {
    if (items.size <= 1) return arrayListOf()
		return ArrayList(items.subList(0, items.size-1))
	}

  inner class WayPointViewHolder(private val binding: ItemWayPointBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(point: LocationPoint) {
      binding.address.text = point.address
      binding.remove.setOnClickListener {
        // A row already being removed has no position; a second tap on it does nothing.
        if (adapterPosition != RecyclerView.NO_POSITION) delete(adapterPosition)
      }
      // Returning false leaves the touch unconsumed. The press only asks the host to start a drag.
      binding.drag.setOnTouchListener { _, event ->
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
          startDrag(this)
        }
        false
      }
    }

  }

  inner class CreateWayPointViewHolder(private val binding: ItemCreateWayPointBinding)
    : RecyclerView.ViewHolder(binding.root) {

		fun bind() {
      binding.root.setOnClickListener {
        // The size includes the create entry, so search opens only while five or fewer points
        // exist. A sixth can be added from here; addAll and add themselves do no checking.
        if (items.size < WAY_POINT_LIMIT) {
          LocationSearchActivity.start(
            binding.root.context as Activity,
            LocationPointType.WAY_POINT, null, binding.root)
        } else {
          Toast.makeText(
            binding.root.context, R.string.way_point_limit, Toast.LENGTH_LONG).show()
        }
      }
		}
	}

  companion object {
    private const val WAY_POINT_LIMIT = 7

    private const val WAY_POINT_VIEW_TYPE = 32
    private const val CREATE_WAY_POINT_VIEW_TYPE = 33

    private const val CREATE_WAY_POINT = "create-way-point"
  }

}
