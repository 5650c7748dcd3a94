/*
 * Dialog that asks why an order is being cancelled, offering three fixed reasons and a free-text
 * one. The radio group listener stores the checked fixed reason's label, shows or hides the
 * comment field and enables the confirm (neutral) button. A text-change stream on the comment
 * field also sets the button's enabled state from whether text is present. Callers attach the
 * confirm action with onNeutral and read the answer with getSelectedReason, which prefers the
 * typed comment while the fourth option is checked.
 */
package com.fenretix.clienttaxi.view.common.alert

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.utils.ui.UIUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.fenretix.clienttaxi.databinding.LayoutCancelOrderReasonBinding

class CancelOrderReasonPrompt(context: Context) :
    Dialog(context, R.style.LoadingDialog) {

    private val dialogView = LayoutCancelOrderReasonBinding.inflate(LayoutInflater.from(context))
    /**
     * Label of the checked fixed option; it is reset to empty when the group is cleared and left
     * unchanged when the free-text option is picked.
     */
    private var selectedReason: String = ""

    init {
        window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL
        setTitle(null)
        // 16dp is converted to pixels for the current density and used as start and end margins
        // around full-width content.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            val margin = UIUtils.toPx(context, 16).toInt()
            marginStart = margin
            marginEnd = margin
        }
        addContentView(dialogView.root, layoutParams)
        // Back press or an outside touch may dismiss this dialog.
        setCancelable(true)
        dialogView.apply {
            // checkedId is -1 when the group is cleared.
            group.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    -1 -> selectedReason = ""
                    R.id.radio_1 -> {
                        selectedReason = radio1.text.toString()
                        neutral.isEnabled = true
                        other.isVisible = false
                    }
                    R.id.radio_2 -> {
                        selectedReason = radio2.text.toString()
                        neutral.isEnabled = true
                        other.isVisible = false
                    }
                    R.id.radio_3 -> {
                        selectedReason = radio3.text.toString()
                        neutral.isEnabled = true
                        other.isVisible = false
                    }
                    // Free-text reason: confirm is enabled only while a comment is typed
                    R.id.radio_4 -> {
                        neutral.isEnabled = !etComment.text.isNullOrEmpty()
                        other.isVisible = true
                    }
                }
            }
            // Called once from init, so the comment watcher is in place before the dialog is
            // shown.
            onOtherReasonEntered()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width each time the dialog starts, so the margins above
        // frame the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun onNeutral(@StringRes resId: Int, callback: ((CancelOrderReasonPrompt) -> Unit)? = null): CancelOrderReasonPrompt {
        dialogView.neutral.apply {
            isVisible = true
            setText(resId)
            setOnClickListener {
                // The callback runs only while the button is enabled, meaning a fixed reason is
                // checked or a comment is typed.
                if (it.isEnabled)
                    callback?.invoke(this@CancelOrderReasonPrompt)
            }
        }
        return this
    }

    /**
     * Example: with the fourth option checked and "late driver" typed, this returns "late driver"
     * even if a fixed reason was picked earlier.
     */
    fun getSelectedReason(): String {
        if (dialogView.radio4.isChecked)
            return dialogView.etComment.text.toString()
        return selectedReason
    }

    private fun onOtherReasonEntered() {
        // Each edit, including the current value emitted on subscription, sets the confirm
        // button's enabled state; map is used only for that side effect.
        RxTextView.textChanges(dialogView.etComment)
            .map {
                dialogView.neutral.isEnabled = it.isNotEmpty()
            }
            .subscribe()
    }

}
