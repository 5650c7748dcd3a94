/*
 * Lists the user's home and work places from preferences and lets the user set either one through
 * the location search. A row click records the place id through onEditUserPlace and then opens the
 * search. When the search returns a point, onActivityResult saves it to preferences under that id
 * and asks the adapter to redraw the matching row. The id is kept in the saved instance state, so
 * the result can still be matched after the activity is rebuilt.
 */
package com.fenretix.clienttaxi.view.places

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityPlacesBinding
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.model.places.UserPlace
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity
import com.fenretix.clienttaxi.view.places.adapter.PlacesAdapter
import com.renbelor.domain.model.location.LocationPoint

class PlacesActivity : BaseNavDrawerActivity() {
    override fun getSelfNavDrawerItem(): Int = NAVDRAWER_ITEM_PLACES
    private val binding by viewBinding(ActivityPlacesBinding::bind)
    override fun getDrawerLayout(): DrawerLayout {
        return binding.drawerLayout
    }

    override fun getRootLayout(): CoordinatorLayout {
        return binding.rootLayout
    }

    override fun getNavdrawer(): NavdrawerBinding {
        return binding.navdrawer
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * Set by the row click just before the location search opens, and kept across recreation
     * while the search is open. It stays -1 until a row is clicked.
     */
    private var userPlaceId: Int = -1
    private val onEditUserPlace: (Int) -> Unit = { userPlaceId = it }
    private lateinit var adapter: PlacesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before anything reads binding, because the binding is bound to
        // this inflated layout and the base class getters return its views.
        setContentView(R.layout.activity_places)
        userPlaceId = savedInstanceState?.getInt(USER_PLACE_ID, -1) ?: -1
        val divider = DividerItemDecoration(this, LinearLayout.VERTICAL)

        val places = PrefUtils.getUserPlaces(this)
        // The adapter shows this same list, so later updates change these UserPlace objects
        // directly.
        adapter = PlacesAdapter(places, onEditUserPlace)

        binding.places.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PlacesActivity.adapter
            addItemDecoration(divider)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(USER_PLACE_ID, userPlaceId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1288: result of the location search started from a place item
        if (resultCode != Activity.RESULT_OK || requestCode != LocationSearchActivity.LOCATION_POINT_REQUEST_CODE) {
            return
        }

        // A missing intent, a missing extra or a value of another type all give null, and then
        // nothing is stored.
        val point = data?.getParcelableExtra<Parcelable>("point") as? LocationPoint
        point?.let {
            // Only ids 1 (home) and 2 (work) are stored. Any other value, such as -1 when no row
            // was clicked, returns before the adapter is touched.
            when (userPlaceId) {
                1 -> PrefUtils.storeUserHome(this, UserPlace(id = 1, locationPoint = it))
                2 -> PrefUtils.storeUserWork(this, UserPlace(id = 2, locationPoint = it))
                else -> return
            }
            // This runs after the preference write, so the row shown matches what was stored.
            adapter.update(userPlaceId, it)
        }
    }

    companion object {
        private const val USER_PLACE_ID = "user-place-id"
    }
}
