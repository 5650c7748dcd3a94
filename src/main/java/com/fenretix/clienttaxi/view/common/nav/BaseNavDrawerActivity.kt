/*
 * Base activity for screens with a side navigation drawer that lists eight fixed entries, opens
 * the matching screen for each and shows the signed-in user's name and avatar. Subclasses supply
 * the drawer layout, toolbar, root content layout and drawer binding; onPostCreate then builds the
 * toggle, the drawer listener and the item rows in that order. A tap on a row closes the drawer
 * and starts the target screen after a short delay, finishing the current screen unless it is
 * MainActivity. The header is filled once at startup and refreshed from the UserAccountHandler
 * update stream until the activity is destroyed.
 */
package com.fenretix.clienttaxi.view.common.nav

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.account.UserAccountHandler
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.utils.ui.UIUtils
import com.fenretix.clienttaxi.view.auth.LoginActivity
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog
import com.fenretix.clienttaxi.view.history.UserOrderHistoryActivity
import com.fenretix.clienttaxi.view.main.MainActivity
import com.fenretix.clienttaxi.view.main.UserProfileActivity
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity
import com.fenretix.clienttaxi.view.places.PlacesActivity
import com.fenretix.clienttaxi.view.promotional.PromotionalCodesActivity
import com.fenretix.clienttaxi.view.support.UserSupportActivity
import com.fenretix.clienttaxi.view.support.about.AboutServiceActivity
import com.fenretix.clienttaxi.view.support.about.AboutServiceWebViewActivity
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.renbelor.domain.model.account.AccountManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

abstract class BaseNavDrawerActivity : BaseActivity() {

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var accountManager: AccountManager

    private var accountUpdatesDisposable: Disposable? = null

    private lateinit var handler: Handler
    /**
     * Subclasses supply the drawer views; they are called many times, so each should return the
     * same instance on every call.
     */
    abstract fun getNavdrawer(): NavdrawerBinding
    abstract fun getDrawerLayout(): DrawerLayout
    abstract fun getToolbar(): Toolbar
    abstract fun getRootLayout(): CoordinatorLayout
    /**
     * Created in setupNavDrawer during onPostCreate, so onConfigurationChanged and
     * onOptionsItemSelected throw if they run before onPostCreate.
     */
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Parallel to navDrawerItems (same index, same size); createDrawerItems reads the previous
     * slot to chain each row below the one before it.
     */
    private lateinit var navDrawerItemViews: Array<View?>

    /**
     * Built on first use, when the logout item is tapped, and the same dialog is reused
     * afterwards; the positive button logs out before dismissing.
     */
    private val logOutPromptDialog: MaterialAlertDialog by lazy {
        MaterialAlertDialog(this)
            .content(R.drawable.ic_qu, R.string.content_logout_prompt)
            .onPositive(R.string.logout_prompt_positive) {
                logout()
                it.dismiss()
            }
            .onNegative(R.string.logout_prompt_negative) {
                it.dismiss()
            }
    }

    /**
     * Item ids in the order they appear in the drawer from top to bottom; filled by
     * populateNavDrawer.
     */
    private val navDrawerItems = ArrayList<Int>()

    /**
     * Returns the navigation drawer item that corresponds to this Activity. Subclasses
     * override this to indicate what nav drawer item corresponds to them.
     * NAVDRAWER_ITEM_INVALID means that no item corresponds to this Activity.
     */
    protected open fun getSelfNavDrawerItem(): Int =
        NAVDRAWER_ITEM_INVALID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed before any drawer click, because onDrawerItemClicked posts the delayed navigation
        // on this handler.
        handler = Handler()
    }


    /**
     * Defines the shared behavior of all activities that support the navigation drawer.
     * Subclasses must provide:
     *
     * - a valid toolbar, accessible via 'toolbar'
     * - a valid drawer layout, accessible via 'drawerLayout'
     * - the drawer binding via 'navdrawer'
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Must run before syncState, since it creates the toggle that the next lines use.
        setupNavDrawer()

        // Matches the toolbar's hamburger/arrow icon to the drawer's current open or closed state
        // after the activity has been restored.
        toggle.syncState()
        toggle.drawerArrowDrawable.color = resources.getColor(R.color.browser_actions_text_color)

        getNavdrawer().editProfile.setOnClickListener {
            analytics
                .logEvent("MENU", Bundle().apply {
                    putString("PERFORM_CLICK", "EDIT_PROFILE")
                })

            UserProfileActivity.start(this)
        }

        // Fills the header once from stored details; onUserAccountUpdate then keeps it current as
        // changes arrive.
        setUserAccountDetails()
        onUserAccountUpdate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        toggle.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Let the drawer toggle handle the home button first
        if (toggle.onOptionsItemSelected(item)) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Helper method to allow subclasses to check if the navigation drawer is open.
     */
    protected val isNavDrawerOpen: Boolean
        get() = getDrawerLayout().isDrawerOpen(GravityCompat.START)

    /**
     * Helper method to allow subclasses to close navigation drawer .
     */
    protected fun closeNavDrawer() {
        getDrawerLayout().closeDrawer(GravityCompat.START)
    }

    override fun onBackPressed() {
        if (isNavDrawerOpen) {
            // Back closes an open drawer and does nothing else; only a second press with the
            // drawer closed leaves the screen.
            closeNavDrawer()
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // Ends the account update subscription, so no callback touches this activity's views after
        // it is destroyed.
        accountUpdatesDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Sets up the navigation drawer as appropriate.
     */
    private fun setupNavDrawer() {
        getDrawerLayout().setStatusBarBackground(R.color.colorPrimaryDark)
        getDrawerLayout().minimumWidth = UIUtils.getNavDrawerWidth(this)
        // With no dimming scrim and no drawer shadow, the effect comes from the listener below,
        // which shrinks and moves the content instead.
        getDrawerLayout().setScrimColor(Color.TRANSPARENT)
        getDrawerLayout().setDrawerElevation(0f)

        toggle = ActionBarDrawerToggle(this, getDrawerLayout(), getToolbar(), R.string.navigation_drawer_open,
            R.string.navigation_drawer_close)

        toggle.drawerArrowDrawable.color = resources.getColor(R.color.browser_actions_text_color)

        getDrawerLayout().addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Scale goes linearly from 1 when closed to END_SCALE when open; at slideOffset
                // 0.5 it is 1 - 0.1 * 0.5 = 0.95.
                val scale = 1 - (1 - END_SCALE) * slideOffset
                getRootLayout().scaleX = scale
                getRootLayout().scaleY = scale

                val xOffset = drawerView.width * slideOffset
                // Scaling is about the view's centre, which moves its left edge in by width * (1 -
                // scale) / 2; subtracting that keeps the content's left edge at the drawer's right
                // edge. Example: drawer 300 px, root 1000 px, offset 0.5 gives 150 - 1000 * 0.05 /
                // 2 = 125.
                val xTranslation = xOffset - (getRootLayout().width * (1 - scale)) / 2
                getRootLayout().translationX = xTranslation
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // Rebuilds the options menu once the drawer is fully closed.
                invalidateOptionsMenu()
            }
        })

        populateNavDrawer()
        // Added after the custom listener, so both it and the toggle get every drawer callback.
        getDrawerLayout().addDrawerListener(toggle)
    }

    private fun populateNavDrawer() {
        // This order sets the display order; the last entry (logout) is pinned to the bottom by
        // createDrawerItems.
        navDrawerItems.apply {
            add(NAVDRAWER_ITEM_HISTORY)
            add(NAVDRAWER_ITEM_PAYMENT)
            add(NAVDRAWER_ITEM_PROMO)
            add(NAVDRAWER_ITEM_PLACES)
            add(NAVDRAWER_ITEM_NEWS)
            add(NAVDRAWER_ITEM_SUPPORT)
            add(NAVDRAWER_ITEM_ABOUT)
            add(NAVDRAWER_ITEM_LOGOUT)
        }

        createDrawerItems()
    }

    private fun createDrawerItems() {
        val navdrawer = getNavdrawer()
        val drawerItemsList = navdrawer.drawerItemsList
        // Sized from the current list, so the view array stays index-aligned with navDrawerItems.
        navDrawerItemViews = arrayOfNulls(navDrawerItems.size)

        // Clears earlier rows so that rebuilding the list does not stack duplicates in the
        // container.
        drawerItemsList.removeAllViews()
        for (i in navDrawerItems.indices) {
            val itemId = navDrawerItems[i]
            navDrawerItemViews[i] = makeDrawerItem(itemId, drawerItemsList).also { view ->
                if (i == 0) {
                    (view.layoutParams as RelativeLayout.LayoutParams).run {
                        // The first row sits at the top of the RelativeLayout container.
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        drawerItemsList.addView(view, this)
                    }
                } else if (i == navDrawerItems.size - 1) {
                    (view.layoutParams as RelativeLayout.LayoutParams).run {
                        // The last row (logout with the default list) is pinned to the bottom,
                        // leaving any free space between it and the rows above.
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        drawerItemsList.addView(view, this)
                    }
                } else {
                    (view.layoutParams as RelativeLayout.LayoutParams).run {
                        // Each middle row is placed below the previous one by its generated id;
                        // that view is never null here because slots are filled in index order.
                        // With eight items, rows 1 to 6 chain under row 0.
                        addRule(RelativeLayout.BELOW, navDrawerItemViews[i - 1]!!.id)
                        drawerItemsList.addView(view, this)
                    }
                }
            }
        }
    }

    private fun makeDrawerItem(itemId: Int, container: ViewGroup): View {
        // Only logout uses its own row layout; both layouts must contain views with ids icon and
        // title.
        val layoutToInflate = if (itemId == NAVDRAWER_ITEM_LOGOUT)
            R.layout.item_navdrawer_logout
        else
            R.layout.item_navdrawer

        val view = layoutInflater.inflate(layoutToInflate, container, false).apply {
            // A unique id is required because the next row's BELOW rule refers to it.
            id = View.generateViewId()
        }

        val iconView = view.findViewById<ImageView>(R.id.icon)
        val titleView = view.findViewById<TextView>(R.id.title)

        // Item ids double as indices into the icon and title arrays, so constant values and array
        // order must agree; an id outside the array gives 0.
        val iconId: Int = when {
            itemId >= 0 && itemId < NAVDRAWER_ICON_RES_ID.size ->
                NAVDRAWER_ICON_RES_ID[itemId]

            else -> 0
        }
        val titleId: Int = when {
            itemId >= 0 && itemId < NAVDRAWER_TITLE_RES_ID.size ->
                NAVDRAWER_TITLE_RES_ID[itemId]

            else -> 0
        }


        // A zero icon id hides the icon entirely (GONE), so the title takes its space.
        iconView.visibility = if (iconId > 0) View.VISIBLE else View.GONE
        if (iconId > 0) {
            iconView.setImageResource(iconId)
        }

        titleView.setText(titleId)

        // The click captures this row's item id, not its position in the list.
        view.setOnClickListener { onDrawerItemClicked(itemId) }
        return view
    }

    private fun onDrawerItemClicked(itemId: Int) {
        // clicking the item of the current activity only closes the drawer
        if (itemId == getSelfNavDrawerItem()) {
            closeNavDrawer()
            return
        }

        // The screen change is posted 350 ms ahead while the drawer starts closing at once, so the
        // close animation runs before the next screen appears.
        handler.postDelayed({ goToNavDrawerItem(itemId) }, 350L)

        closeNavDrawer()
    }


    private fun goToNavDrawerItem(item: Int) {
        // Stays null for news (which returns early after opening its page), for logout (which only
        // shows the prompt) and for any unknown id, so no screen is started for those.
        var intent: Intent? = null
        when (item) {
            NAVDRAWER_ITEM_HISTORY -> {
                analytics
                    .logEvent("MENU", Bundle().apply {
                        putString("PERFORM_CLICK", "TRIPS")
                    })
                intent = Intent(this, UserOrderHistoryActivity::class.java)
            }

            NAVDRAWER_ITEM_PAYMENT -> {
                analytics
                    .logEvent("MENU", Bundle().apply {
                        putString("PERFORM_CLICK", "PAYMENT")
                    })
                intent = Intent(this, PaymentMethodsActivity::class.java)
            }

            NAVDRAWER_ITEM_PROMO -> {
                analytics
                    .logEvent("MENU", Bundle().apply {
                        putString("PERFORM_CLICK", "PROMO")
                    })
                intent = Intent(this, PromotionalCodesActivity::class.java)
            }

            NAVDRAWER_ITEM_PLACES -> {
                analytics
                    .logEvent("MENU", Bundle().apply {
                        putString("PERFORM_CLICK", "ADDRESSES")
                    })
                intent = Intent(this, PlacesActivity::class.java)
            }

            NAVDRAWER_ITEM_NEWS -> {
                analytics
                    .logEvent("MENU", Bundle().apply {
                        putString("PERFORM_CLICK", "NEWS")
                    })

                // Opens a web page inside the app and returns at once, so the finish logic below
                // is skipped and this screen stays open.
                AboutServiceWebViewActivity.start(
                    this, "https://taxiservice.example/news-for-client", R.string.navdrawer_item_news)
                return
            }

            NAVDRAWER_ITEM_SUPPORT -> {
                analytics
                    .logEvent("MENU", Bundle().apply {
                        putString("PERFORM_CLICK", "HELP")
                    })
                intent = Intent(this, UserSupportActivity::class.java)
            }

            NAVDRAWER_ITEM_ABOUT -> {
                // The about item logs no analytics event, unlike the other entries.
                intent = Intent(this, AboutServiceActivity::class.java)
            }

            NAVDRAWER_ITEM_LOGOUT -> {
                analytics
                        .logEvent("MENU", Bundle().apply {
                            putString("PERFORM_CLICK", "EXIT")
                        })
                // Logout waits for the dialog's positive button; this screen stays open while the
                // prompt is shown.
                logOutPromptDialog.show()
            }
        }

        // open the selected screen without animation
        if (intent != null) {
            // MainActivity stays in the back stack, other screens are replaced
            intent
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                .also {
                    startActivity(it)
                }

                .run {
                    // Inside run, this is the intent, so the label is needed to test the activity
                    // itself.
                    if (this@BaseNavDrawerActivity !is MainActivity) {
                        finish()
                    }
                }
        }
    }

    private fun logout() {
        // Account state is cleared before the login screen starts.
        accountManager.logout()

        val context = this
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so login
        // becomes the only screen and back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityCompat.startActivity(context, intent, null)
    }


    // update user account details
    private fun setUserAccountDetails() {
        updateUserName()
        updateProfileImage()
    }


    private fun updateUserName() {
        // Missing stored details or a null first name both leave the header name empty.
        val userAccountDetails = PrefUtils.getUserAccountDetails(this)
        getNavdrawer()
            .username
            .text = userAccountDetails?.firstName?.plus("") ?: ""
    }

    private fun updateProfileImage() {
        val profileImageUrl = "https://taxiservice.example/api/client/client-avatar"

        picasso
                .load(profileImageUrl)
                .placeholder(R.drawable.ic_user_default)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(getNavdrawer().profileImage)
    }

    private fun onUserAccountUpdate() {
        // Updates are handled on the main thread because both handlers write to views; the
        // subscription is kept so onDestroy can dispose it.
        accountUpdatesDisposable = UserAccountHandler
            .updates
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { update ->
                // 0 refreshes the user name, 1 the profile image
                when (update) {
                    // Any update value other than these two constants is ignored.
                    UserAccountHandler.USER_DETAILS_CHANGED ->
                        updateUserName()

                    UserAccountHandler.USER_AVATAR_CHANGED ->
                        updateProfileImage()
                }
            }
    }

    companion object {
        /**
         * Each value is also the index of the item's icon and title in the arrays below.
         */
        const val NAVDRAWER_ITEM_HISTORY = 0
        const val NAVDRAWER_ITEM_PAYMENT = 1
        const val NAVDRAWER_ITEM_PROMO = 2
        const val NAVDRAWER_ITEM_PLACES = 3
        const val NAVDRAWER_ITEM_NEWS = 4
        const val NAVDRAWER_ITEM_SUPPORT = 5
        const val NAVDRAWER_ITEM_ABOUT = 6
        const val NAVDRAWER_ITEM_LOGOUT = 7

        // no nav drawer item corresponds to the activity
        const val NAVDRAWER_ITEM_INVALID = -1


        // icons for the navdrawer items
        private val NAVDRAWER_ICON_RES_ID = arrayOf(
            R.drawable.ic_navdrawer_history, // history
            R.drawable.ic_navdrawer_payment, // payment methods
            R.drawable.ic_navdrawer_promo, // promotional codes
            R.drawable.ic_navdrawer_places, // places
            R.drawable.ic_navdrawer_news, // news
            R.drawable.ic_navdrawer_support, // support
            R.drawable.ic_navdrawer_about, // about
            R.drawable.ic_navdrawer_logout // sign out
        )

        // titles for navdrawer items (indices must correspond to the above)
        private val NAVDRAWER_TITLE_RES_ID = arrayOf(
            R.string.navdrawer_item_history, // history
            R.string.navdrawer_item_payment, // payment methods
            R.string.navdrawer_item_promo, // promotional codes
            R.string.navdrawer_item_places, // places
            R.string.navdrawer_item_news, // news
            R.string.navdrawer_item_support, // support
            R.string.navdrawer_item_about, // about
            R.string.navdrawer_item_logout // sign out
        )

        /**
         * Fraction of full size the content shrinks to when the drawer is fully open; 0.9 means 90
         * percent.
         */
        private const val END_SCALE = 0.9f
    }
}
