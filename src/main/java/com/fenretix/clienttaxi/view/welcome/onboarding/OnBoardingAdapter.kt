/*
 * Feeds a ViewPager from a fixed list of icon, title and subtitle resources. Each page view is
 * built when the pager asks for it, added to the container and returned as its own key.
 * destroyItem and isViewFromObject rely on that key being the view.
 */
package com.fenretix.clienttaxi.view.welcome.onboarding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import com.fenretix.clienttaxi.R

/**
 * Pages of the welcome screen, one OnBoardingLayout each. The welcome screen shows its close
 * button from the third page (index 2) on, so there must be at least three pages.
 */
class OnBoardingAdapter(private val context: Context) : PagerAdapter() {

    private class Page(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int
    )

    /**
     * List order is page order, so position 2 is the payment page.
     */
    private val pages = listOf(
        Page(
            R.drawable.ic_onboarding_order,
            R.string.onboarding_title_order,
            R.string.onboarding_subtitle_order
        ),
        Page(
            R.drawable.ic_onboarding_offers,
            R.string.onboarding_title_offers,
            R.string.onboarding_subtitle_offers
        ),
        Page(
            R.drawable.ic_onboarding_payment,
            R.string.onboarding_title_payment,
            R.string.onboarding_subtitle_payment
        )
    )

    override fun getCount(): Int = pages.size

    /**
     * position indexes the list directly, so it must be below getCount().
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        val view = OnBoardingLayout(context, page.iconResId, page.titleResId, page.subtitleResId)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returned the view itself as the key.
        container.removeView(`object` as View)
    }

    /**
     * Identity rather than equality, since each key is the exact view added.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
