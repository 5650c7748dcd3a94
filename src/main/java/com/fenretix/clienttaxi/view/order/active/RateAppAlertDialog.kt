/*
 * Builds a dialog from the dialog_rate_app layout, centred horizontally, with equal side margins,
 * and it cannot be cancelled by the user. Each time it starts, its window is stretched to full
 * width. The two chainable setters attach lambdas to the rate and cancel buttons, and each lambda
 * receives this dialog.
 */
package com.fenretix.clienttaxi.view.order.active

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.DialogRateAppBinding
import kotlin.math.roundToInt

/**
 * Asks the user to rate the app. Icon and texts come from the dialog_rate_app layout; the callers
 * decide what "rate" and "cancel" do, including dismissing the dialog.
 */
class RateAppAlertDialog(context: Context) :
    Dialog(context, R.style.LoadingDialog) {

    /**
     * Inflated without a parent, so the layout params passed to addContentView decide its width
     * and margins.
     */
    private val binding = DialogRateAppBinding.inflate(LayoutInflater.from(context))

    init {
        window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL
        setTitle(null)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            // At density 3.0, 16 dp gives 48 px; roundToInt rounds the value at fractional
            // densities instead of cutting it off.
            val margin = (MARGIN_DP * context.resources.displayMetrics.density).roundToInt()
            marginStart = margin
            marginEnd = margin
        }
        addContentView(binding.root, layoutParams)
        // Back presses and touches outside do not close it, so it stays open until code dismisses
        // it, for example from a button callback.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window spans the screen width instead of wrapping its
        // content, and the side margins then sit inside that width.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns this so the setters can be chained; a second call replaces the earlier rate
     * listener.
     */
    fun onPositive(callback: (RateAppAlertDialog) -> Unit): RateAppAlertDialog {
        binding.rate.setOnClickListener { callback(this) }
        return this
    }

    fun onNegative(callback: (RateAppAlertDialog) -> Unit): RateAppAlertDialog {
        binding.cancel.setOnClickListener { callback(this) }
        return this
    }

    companion object {
        private const val MARGIN_DP = 16
    }
}
