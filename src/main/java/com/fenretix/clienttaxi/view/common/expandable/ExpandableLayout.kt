package com.fenretix.clienttaxi.view.common.expandable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fenretix.clienttaxi.view.common.expandable.interpolator.LookupTableInterpolator
import kotlin.math.roundToInt

/**
 * A vertical FrameLayout that folds its content. Children are measured at their full height and
 * the layout reports only the expanded fraction of it, so 0 hides the content and 1 shows all of
 * it. The layout starts collapsed.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called on every step of the expansion. expansionFraction runs from 0 (collapsed) to 1
     * (expanded); state is one of COLLAPSED, COLLAPSING, EXPANDING or EXPANDED.
     */
    interface OnExpansionUpdateListener {
        fun onExpansionUpdate(expansionFraction: Float, state: Int)
    }

    private var expansion = 0f
    private var state = COLLAPSED
    private var animator: ValueAnimator? = null
    private var listener: OnExpansionUpdateListener? = null

    /**
     * True while expanded or expanding, so it already reports the target during an animation.
     */
    val isExpanded: Boolean
        get() = state == EXPANDING || state == EXPANDED

    init {
        visibility = View.GONE
    }

    fun setOnExpansionUpdateListener(listener: OnExpansionUpdateListener?) {
        this.listener = listener
    }

    /**
     * Jumps to the given state without animation, also out of a running animation. Asking for the
     * settled current state does nothing, and the listener is not called then.
     */
    fun setExpanded(expanded: Boolean) {
        animator?.cancel()
        setExpansion(if (expanded) 1f else 0f)
    }

    /**
     * Animates towards the opposite of the current state, also when called mid-animation.
     */
    fun toggle() {
        animateTo(if (isExpanded) 0f else 1f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // Children keep their full height; only this view's height shrinks. With a 120px content
        // and expansion 0.25 the layout is 30px high.
        setMeasuredDimension(width, (height * expansion).roundToInt())
    }

    override fun onDetachedFromWindow() {
        // Jumps to the end instead of stopping half-way, so a recycled view is never left at a
        // partial height.
        animator?.end()
        super.onDetachedFromWindow()
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = DEFAULT_DURATION
            addUpdateListener {
                val value = it.animatedValue as Float
                // The first frame repeats the starting value; skipping it keeps the direction
                // set in onAnimationStart instead of reporting a settled state.
                if (value != expansion) {
                    setExpansion(value)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {
                    // Reports the direction at once, so isExpanded answers with the target
                    // before the first frame.
                    state = if (target == 0f) COLLAPSING else EXPANDING
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        setExpansion(target)
                    }
                }
            })
            start()
        }
    }

    /**
     * A value equal to the current one is ignored only when the state is already settled, so a
     * cancelled animation can still be settled at the value it started from.
     */
    private fun setExpansion(expansion: Float) {
        if (this.expansion == expansion && (state == COLLAPSED || state == EXPANDED)) {
            return
        }
        val delta = expansion - this.expansion
        state = when {
            expansion == 0f -> COLLAPSED
            expansion == 1f -> EXPANDED
            delta < 0 -> COLLAPSING
            delta > 0 -> EXPANDING
            else -> state
        }
        visibility = if (state == COLLAPSED) View.GONE else View.VISIBLE
        this.expansion = expansion
        requestLayout()
        listener?.onExpansionUpdate(expansion, state)
    }

    /**
     * Material standard curve (cubic bezier 0.4, 0, 0.2, 1) sampled at 21 points.
     */
    private class FastOutSlowInInterpolator : LookupTableInterpolator(
        arrayOf(
            0.0f, 0.0058f, 0.0259f, 0.066f, 0.1339f, 0.2366f, 0.3673f, 0.5f, 0.6136f, 0.7043f,
            0.7756f, 0.8317f, 0.876f, 0.9109f, 0.9382f, 0.9594f, 0.9753f, 0.9867f, 0.9944f,
            0.9986f, 1.0f
        )
    )

    companion object {
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3

        private const val DEFAULT_DURATION = 300L
    }
}
