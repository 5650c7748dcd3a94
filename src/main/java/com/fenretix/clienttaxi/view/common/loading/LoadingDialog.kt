/*
 * Non-cancelable dialog that shows a looping Lottie animation inflated from layout_loader, placed
 * centered in a fixed 256 by 192 frame; show starts playback and dismiss pauses it before closing.
 */
package com.fenretix.clienttaxi.view.common.loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenretix.clienttaxi.R

class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {

    private var animationView: LottieAnimationView

    init {
        window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL
        animationView = LayoutInflater.from(context).inflate(R.layout.layout_loader, null) as LottieAnimationView
        animationView.repeatCount = LottieDrawable.INFINITE
        setTitle(null)
        // FrameLayout.LayoutParams takes pixels, so the loader's on-screen size varies with screen
        // density.
        val frameLayoutParams = FrameLayout.LayoutParams(256, 192)
        frameLayoutParams.gravity = Gravity.CENTER
        addContentView(animationView, frameLayoutParams)
        // Back presses and outside taps do not close it, so callers must call dismiss themselves.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        animationView.playAnimation()
    }

    override fun dismiss() {
        animationView.pauseAnimation()
        super.dismiss()
    }

}
