/*
 * Shows a screen where the user reorders, removes and adds route way points, starting from a list
 * of breakpoints and an optional arrival passed in the start intent. On first creation it can
 * expand from a point with a circular reveal. Every exit goes through onBackPressed, which runs
 * the matching collapse and finishes when it ends. The list lives in WayPointAdapter, and new
 * points arrive from LocationSearchActivity through onActivityResult. On confirm, the last listed
 * point becomes the arrival and the rest become the breakpoints in the result.
 */
package com.fenretix.clienttaxi.view.order.prepare.points

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityWayPointsBinding
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.renbelor.domain.model.location.LocationPoint

class WayPointsActivity : BaseActivity(), OnStartDragListener {

  private val binding: ActivityWayPointsBinding by viewBinding()

  private var arrival: LocationPoint? = null
  private lateinit var breakpoints: List<LocationPoint>

  private var revealX: Int = 0
  private var revealY: Int = 0

  /**
   * Created with the activity, so the adapter and drag helper exist before onCreate attaches them
   * to the list.
   */
  private val adapter = WayPointAdapter(this)
  private val itemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(adapter))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_way_points)
    // The reveal runs only on a fresh start that carries both coordinates. Otherwise the layout is
    // shown at once, and revealX and revealY stay 0.
    if (savedInstanceState == null &&
      intent.hasExtra(EXTRA_CIRCULAR_REVEAL_X) && intent.hasExtra(EXTRA_CIRCULAR_REVEAL_Y)) {
      binding.rootLayout.visibility = View.INVISIBLE
      revealX = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_X, 0)
      revealY = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_Y, 0)
      // Width and height are zero until layout, and revealActivity needs them for its radius, so
      // it waits for the first global layout. Removing the listener keeps the reveal from running
      // more than once.
      val viewTreeObserver = binding.rootLayout.viewTreeObserver
      if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            revealActivity(revealX, revealY)
            binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
          }
        })
      }
    } else {
      binding.rootLayout.visibility = View.VISIBLE
    }
    retrieveAndSetupBreakpoints(savedInstanceState)
    binding.navigate.setOnClickListener {
      setResult(Activity.RESULT_CANCELED)
      onBackPressed()
    }
    // Every branch yields a value equal to the last listed point, or null when the list is empty.
    // For A, B, C the result holds breakpoints A, B and arrival C. The remove call drops the first
    // equal element, so if C also appears earlier, that earlier copy is the one taken out.
    binding.process.setOnClickListener {
      val lastAddedPoint = adapter.getItems().lastOrNull()
      val arrivalPoint = when {
        lastAddedPoint == null -> {
          adapter.getItems().lastOrNull()
        }
        lastAddedPoint == arrival -> {
          arrival
        }
        else -> {
          adapter.getItems().lastOrNull()
        }
      }
      val points = adapter.getItems()
      arrivalPoint?.let {
        points.remove(arrivalPoint)
      }
      setResult(Activity.RESULT_OK, Intent()
        .putExtra(EXTRA_BREAK_POINTS, points)
        .putExtra(EXTRA_ARRIVAL_POINT, arrivalPoint))
      onBackPressed()
    }
  }

  /**
   * Points picked in LocationSearchActivity, which the create entry starts with this activity as
   * context, come back under the "point" key and go in before the create entry.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK && requestCode == LocationSearchActivity.LOCATION_POINT_REQUEST_CODE) {
			data?.let {
        val point: LocationPoint? = data.getParcelableExtra("point")
        point?.let { adapter.add(point) }
      }
		}
	}

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the whole edited list, arrival included. On recreation, retrieveAndSetupBreakpoints
    // restores it and skips appending the arrival again.
    outState.putParcelableArrayList(EXTRA_BREAK_POINTS, adapter.getItems())
  }

  override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
		itemTouchHelper.startDrag(viewHolder)
	}

  /**
   * Replaces the default finish with the collapse. unRevealActivity finishes the activity only
   * when its animation ends.
   */
  override fun onBackPressed() {
    unRevealActivity()
  }

  protected fun revealActivity(x: Int, y: Int) {
    // The radius is the larger side times 1.1. A 1080×1920 layout gives about 2112, which leaves
    // the circle enough room to cover the layout.
    val finalRadius = ((binding.rootLayout.width).coerceAtLeast(
      binding.rootLayout.height) * 1.1).toFloat()
    // create the animator for this view (the start radius is zero)
    val circularReveal = ViewAnimationUtils.createCircularReveal(binding.rootLayout, x, y, 0f, finalRadius)
    circularReveal.duration = 400
    circularReveal.interpolator = AccelerateInterpolator()
    // make the view visible and start the animation
    binding.rootLayout.visibility = View.VISIBLE
    circularReveal.start()
  }

  protected fun unRevealActivity() {
    val finalRadius = ((binding.rootLayout.width).coerceAtLeast(
      binding.rootLayout.height) * 1.1).toFloat()
    // Centres on revealX and revealY, which stay 0 after a recreation or a start without
    // coordinates, so the collapse then begins at the top-left corner.
    val circularReveal = ViewAnimationUtils.createCircularReveal(binding.rootLayout, revealX, revealY, finalRadius, 0f)
    circularReveal.duration = 400
    circularReveal.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        binding.rootLayout.visibility = View.INVISIBLE
        finish()
        // Passing zero for both animations keeps a window animation from playing after the
        // collapse has already hidden the layout.
        overridePendingTransition(0, 0)
      }
    })
    circularReveal.start()
  }

  /**
   * Retrieve breakpoints from intent and add them to the list. After a recreation the edited list,
   * arrival included, comes back from the saved state instead.
   */
  private fun retrieveAndSetupBreakpoints(savedInstanceState: Bundle?) {
    // The breakpoints extra must be present and non-null, or this throws NullPointerException.
    // The arrival may be absent.
    arrival = intent.getParcelableExtra(EXTRA_ARRIVAL_POINT)
    breakpoints = savedInstanceState?.getParcelableArrayList(EXTRA_BREAK_POINTS)
      ?: intent.getParcelableArrayListExtra(EXTRA_BREAK_POINTS)!!
    adapter.addAll(breakpoints)
    val points = adapter.getItems()
    // The arrival is appended last unless an equal point is already among the breakpoints or the
    // list was restored.
    arrival?.let {
      if (savedInstanceState == null && !points.contains(it)) {
        adapter.add(it)
      }
    }
    itemTouchHelper.attachToRecyclerView(binding.contentView)
    binding.contentView.layoutManager = LinearLayoutManager(binding.contentView.context)
    binding.contentView.adapter = adapter
  }

  companion object {

    /**
     * Callers match this code in onActivityResult and read the result through the two public keys
     * below.
     */
    const val WAY_POINTS_REQUEST_CODE = 1091

    const val EXTRA_ARRIVAL_POINT = "extra-arrival-point"
    const val EXTRA_BREAK_POINTS = "extra-break-points"

    private const val EXTRA_CIRCULAR_REVEAL_X = "extra_circular_reveal_x"
    private const val EXTRA_CIRCULAR_REVEAL_Y = "extra_circular_reveal_y"

    /**
     * The reveal centre is the middle of the view in screen coordinates. A 80×40 view at (100,
     * 200) gives (140, 220). The result goes back to the calling activity.
     */
    fun start(activity: Activity, arrival: LocationPoint?, breakpoints: ArrayList<LocationPoint>,
              view: View) {
      val intent = Intent(activity, WayPointsActivity::class.java)
      val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
        activity, view, "transition")
      val location = IntArray(2)
      view.getLocationOnScreen(location)
      val revealX = location[0] + view.width / 2
      val revealY = location[1] + view.height / 2
      intent.putExtra(EXTRA_CIRCULAR_REVEAL_X, revealX)
        .putExtra(EXTRA_CIRCULAR_REVEAL_Y, revealY)
      intent.putExtra(EXTRA_ARRIVAL_POINT, arrival)
        .putExtra(EXTRA_BREAK_POINTS, breakpoints)
      ActivityCompat.startActivityForResult(activity, intent,
        WAY_POINTS_REQUEST_CODE, options.toBundle())
    }

    /**
     * Same as the activity variant, but the fragment starts the activity, so the result arrives in
     * the fragment's onActivityResult.
     */
    fun start(fragment: Fragment, arrival: LocationPoint?, breakpoints: ArrayList<LocationPoint>,
              view: View) {
      val intent = Intent(fragment.context, WayPointsActivity::class.java)
      val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
        fragment.requireActivity(), view, "transition")
      val location = IntArray(2)
      view.getLocationOnScreen(location)
      val revealX = location[0] + view.width / 2
      val revealY = location[1] + view.height / 2
      intent.putExtra(EXTRA_CIRCULAR_REVEAL_X, revealX)
        .putExtra(EXTRA_CIRCULAR_REVEAL_Y, revealY)
      intent.putExtra(EXTRA_ARRIVAL_POINT, arrival)
        .putExtra(EXTRA_BREAK_POINTS, breakpoints)
      fragment.startActivityForResult(intent,
        WAY_POINTS_REQUEST_CODE, options.toBundle())
    }

  }

}
