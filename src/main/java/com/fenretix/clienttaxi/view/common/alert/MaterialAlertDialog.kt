/*
 * Builder-style alert dialog with an icon, a message and up to three buttons. Each button setter
 * makes its button visible, sets its label and attaches a click callback. Every setter returns the
 * same dialog, so calls chain, for example content(...).onPositive(...) before show(). The dialog
 * is not cancelable and no handler dismisses it, so a callback must close it when needed.
 */
package com.fenretix.clienttaxi.view.common.alert

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.utils.ui.UIUtils
import com.fenretix.clienttaxi.databinding.LayoutMaterialAlertBinding

class MaterialAlertDialog(context: Context) :
    Dialog(context, R.style.LoadingDialog) {

    private val dialogView = LayoutMaterialAlertBinding.inflate(LayoutInflater.from(context))

    init {
        window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL
        setTitle(null)
        // Full-width content with start and end margins of 16dp converted to pixels.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            val margin = UIUtils.toPx(context, 16).toInt()
            marginStart = margin
            marginEnd = margin
        }
        addContentView(dialogView.root, layoutParams)
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start so the window spans the screen width and wraps its content
        // height.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A non-null content string wins over contentResId; for example content(icon, res, "Paid")
     * shows "Paid" and ignores res, though the resource id must still be passed.
     */
    fun content(@DrawableRes iconResId: Int, @StringRes contentResId: Int, content: String? = null): MaterialAlertDialog {
        dialogView.apply {
            icon.setImageResource(iconResId)
            if (content != null) {
                this.title.text = content
            } else {
                this.title.setText(contentResId)
            }
        }
        return this
    }

    /**
     * Calling a button setter again replaces the label and the listener, so only the latest
     * callback runs; a null callback leaves the button visible but doing nothing.
     */
    fun onPositive(@StringRes resId: Int, callback: ((MaterialAlertDialog) -> Unit)? = null): MaterialAlertDialog {
        dialogView.positive.apply {
            isVisible = true
            setText(resId)
            setOnClickListener {
                callback?.invoke(this@MaterialAlertDialog)
            }
        }
        return this
    }

    /**
     * Same pattern as onPositive, applied to the neutral button.
     */
    fun onNeutral(@StringRes resId: Int, callback: ((MaterialAlertDialog) -> Unit)? = null): MaterialAlertDialog {
        dialogView.neutral.apply {
            isVisible = true
            setText(resId)
            setOnClickListener {
                callback?.invoke(this@MaterialAlertDialog)
            }
        }
        return this
    }

    /**
     * Same pattern again for the negative button; each of the three buttons is configured
     * independently.
     */
    fun onNegative(@StringRes resId: Int, callback: ((MaterialAlertDialog) -> Unit)? = null): MaterialAlertDialog {
        dialogView.negative.apply {
            isVisible = true
            setText(resId)
            setOnClickListener {
                callback?.invoke(this@MaterialAlertDialog)
            }
        }
        return this
    }


}
