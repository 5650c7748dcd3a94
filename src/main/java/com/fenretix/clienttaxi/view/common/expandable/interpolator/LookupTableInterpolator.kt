/*
 * Maps an input in 0..1 by linear interpolation between evenly spaced samples in values, and
 * clamps inputs outside that range to 0 and 1.
 */
package com.fenretix.clienttaxi.view.common.expandable.interpolator

import android.view.animation.Interpolator

abstract class LookupTableInterpolator(val values: Array<Float>) : Interpolator {

    private val stepSize = 1f / (values.size - 1)

    override fun getInterpolation(input: Float): Float {

        if (input >= 1f) {
            return 1f
        }

        if (input <= 0f) {
            return 0f
        }

        // With 5 values, stepSize is 0.25, so input 0.6 gives position 2 and weight 0.4.
        val position = Math.min((input * (values.size - 1)).toInt(), values.size - 2)
        val quantizedValue = position * stepSize
        val diff = input - quantizedValue
        val weight = diff / stepSize
        return values[position] + weight * (values[position + 1] - values[position])
    }
}
