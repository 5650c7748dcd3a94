package com.fenretix.clienttaxi.view.common.loading

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.fenretix.clienttaxi.R
import kotlin.math.roundToInt

/**
 * Shows one circle in its centre that grows and fades out over and over while the animation runs.
 * The circle is added before any children from the layout file, so those are drawn on top of it.
 */
class RipplePulseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val circle = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        visibility = View.INVISIBLE
    }

    /**
     * Scales the circle from its own size to MAX_SCALE times it while its alpha drops to 0, then
     * starts again.
     */
    private val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        circle,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, MAX_SCALE),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, MAX_SCALE),
        PropertyValuesHolder.ofFloat(View.ALPHA, START_ALPHA, 0f)
    ).apply {
        duration = DURATION
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = DecelerateInterpolator()
    }

    init {
        val size = (CIRCLE_SIZE_DP * resources.displayMetrics.density).roundToInt()
        addView(circle, RelativeLayout.LayoutParams(size, size).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        })
    }

    /**
     * Calling it while the pulse is running does nothing.
     */
    fun startRippleAnimation() {
        if (animator.isStarted) {
            return
        }
        circle.visibility = View.VISIBLE
        animator.start()
    }

    /**
     * Stops the pulse and hides the circle; the layout itself keeps its visibility.
     */
    fun stopRippleAnimation() {
        animator.cancel()
        circle.visibility = View.INVISIBLE
        circle.scaleX = 1f
        circle.scaleY = 1f
        circle.alpha = START_ALPHA
    }

    override fun onDetachedFromWindow() {
        // An infinite animator would otherwise keep running after the screen is gone.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val CIRCLE_SIZE_DP = 64
        private const val MAX_SCALE = 5f
        private const val START_ALPHA = 0.6f
        private const val DURATION = 2000L
    }
}
