/*
 * Shows the About screen inside the shared navigation-drawer frame, handing the base class the
 * drawer, root, nav drawer and toolbar views from its own layout. The content is a vertical list
 * of four fixed entries built by generate. Each entry pairs a title resource with a click action.
 * Three of them open a web page in AboutServiceWebViewActivity, and one opens this app's store
 * listing.
 */
package com.fenretix.clienttaxi.view.support.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityAboutServiceBinding
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.model.about.AboutServiceItem
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity

class AboutServiceActivity: BaseNavDrawerActivity() {

    /**
     * The binding is created from the inflated layout through bind, so it may only be read after
     * setContentView has run in onCreate.
     */
    private val binding by viewBinding(ActivityAboutServiceBinding::bind)

    override fun getDrawerLayout(): DrawerLayout = binding.drawerLayout
    override fun getRootLayout(): CoordinatorLayout = binding.rootLayout
    override fun getNavdrawer(): NavdrawerBinding = binding.navdrawer
    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the first binding access below; otherwise there is no layout for
        // bind to attach to.
        setContentView(R.layout.activity_about_service)
        val dividerItemDecoration = DividerItemDecoration(this@AboutServiceActivity, DividerItemDecoration.VERTICAL)
        binding.contentView.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets the list once, and RecyclerView shows the entries in the order
            // generate adds them: privacy policy, rate app, work, tariffs.
            adapter = AboutServiceAdapter(generate())
            addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Every lambda captures this activity and runs only when its row is tapped. Adding, removing
     * or reordering list.add calls changes the visible menu directly.
     */
    private fun generate(): List<AboutServiceItem> {
        val list = mutableListOf<AboutServiceItem>()
        list.add(
            AboutServiceItem(R.string.label_privacy_policy) {
                AboutServiceWebViewActivity.start(this, PRIVACY_POLICY_URL, R.string.label_privacy_policy)
            }
        )
        list.add(
            AboutServiceItem(R.string.label_rate_app) {
                // The market scheme is built from this app's own packageName, so the store opens
                // on this app's page, whichever build variant is running.
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // These flags start the store page as a separate document and task that is not
                // kept in history. Leaving the store does not land the user back on a stale store
                // screen inside this app's task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // No market app installed: open the store page in a browser instead
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    ))
                }
            }
        )
        list.add(
            AboutServiceItem(R.string.label_work) {
                AboutServiceWebViewActivity.start(this, WORK_IN_TAXI_URL, R.string.label_work)
            }
        )
        list.add(
            AboutServiceItem(R.string.label_tariffs) {
                AboutServiceWebViewActivity.start(this, TARIFFS_URL, R.string.label_tariffs)
            }
        )
        return list
    }

    /**
     * Reports NAVDRAWER_ITEM_ABOUT to the base class as this screen's own drawer entry.
     */
    override fun getSelfNavDrawerItem(): Int {
        return NAVDRAWER_ITEM_ABOUT
    }

    companion object {

        /**
         * These addresses are passed as-is to the web view screen, together with the matching
         * title resource.
         */
        private const val PRIVACY_POLICY_URL = "https://cab-service.example/dogovor-fraht"
        private const val WORK_IN_TAXI_URL = "https://cab-service.example/voditel"
        private const val TARIFFS_URL = "https://cab-service.example/skachat-prilozhenie-taxi/#rec726617772"
    }
}
