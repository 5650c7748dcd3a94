/*
 * Shows one onboarding page: an icon, a title and a subtitle inflated from a binding into this
 * frame. The secondary constructor records three resource ids, and they are pushed into those
 * views every time the layout attaches to a window.
 */
package com.fenretix.clienttaxi.view.welcome.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenretix.clienttaxi.databinding.LayoutOnboardingBinding

class OnBoardingLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    private val binding = LayoutOnboardingBinding.inflate(LayoutInflater.from(context), this, true)

    private var iconResId: Int = 0
    private var titleResId: Int = 0
    private var subtitleResId: Int = 0

    constructor(context: Context, iconResId: Int, titleResId: Int, subtitleResId: Int) : this(context) {
        this.iconResId = iconResId
        this.titleResId = titleResId
        this.subtitleResId = subtitleResId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The ids are assigned only after the primary constructor has run, so they are applied
        // here on attach rather than during initialisation.
        binding.icon.setImageResource(iconResId)
        binding.title.setText(titleResId)
        binding.subtitle.setText(subtitleResId)
    }
}
