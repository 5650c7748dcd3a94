/*
 * Onboarding screen that pages through OnBoardingAdapter in a ViewPager with a drop-animated
 * indicator. The close button appears once page index 2 is selected. Tapping it, or settling twice
 * in a row on the last page, calls navigate, which records the welcome flow as done, opens
 * LoginActivity and finishes. LaunchScreenActivity reads that preference to skip onboarding on
 * later launches.
 */
package com.fenretix.clienttaxi.view.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityWelcomeScreenBinding
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.auth.LoginActivity
import com.fenretix.clienttaxi.view.welcome.onboarding.OnBoardingAdapter
import com.rd.animation.type.AnimationType

/**
 * Class for showing welcome screen with description of app's abilities.
 */
class WelcomeScreenActivity : AppCompatActivity() {

    /**
     * The delegate binds to the view set by setContentView, so binding is only usable after that
     * call.
     */
    private val binding: ActivityWelcomeScreenBinding by viewBinding(ActivityWelcomeScreenBinding::bind)

    /**
     * Adapter with information pages.
     */
    internal val adapter: OnBoardingAdapter by lazy { OnBoardingAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views created from then
        // on.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_screen)
        setStatusBarColor()
        binding.apply {
            close.setOnClickListener { navigate() }

            indicator.setAnimationType(AnimationType.DROP)
            contentView.adapter = adapter

            contentView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                // Counts consecutive idle settles on the last page and is reset whenever the pager
                // settles on an earlier one.
                private var counter = 0

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        val itemId = contentView.currentItem
                        if (itemId < adapter.count - 1) {
                            counter = 0
                        } else if (itemId == adapter.count - 1) {
                            // With three pages, settling on page 2 makes counter 1; another drag
                            // that settles back on page 2 makes it 2 and triggers navigate.
                            if (++counter == 2) {
                                navigate()
                            }
                        }
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Index 2 is fixed and does not depend on adapter.count.
                    if (position == 2 && close.visibility != View.VISIBLE) {
                        close.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun setStatusBarColor() {
        val window: Window = this.window
        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
    }

    internal fun navigate() {
        // The flag is stored before leaving, so the next launch routes past onboarding even if
        // login is abandoned.
        PrefUtils.setWelcomeDone(this)
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
