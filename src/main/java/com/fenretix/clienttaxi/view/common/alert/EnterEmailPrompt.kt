/*
 * Non-cancelable dialog that asks for an email address and hands control back only through its two
 * buttons. onPositive checks the typed text against the platform email pattern and either shows an
 * error on the input container or calls the callback. onNegative calls its callback without any
 * check. Callers chain both setters and read the value with getEmailAddress.
 */
package com.fenretix.clienttaxi.view.common.alert

import android.app.Dialog
import android.content.Context
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.utils.ui.UIUtils
import com.fenretix.clienttaxi.databinding.LayoutEnterEmailBinding

class EnterEmailPrompt(context: Context) : Dialog(context, R.style.LoadingDialog) {

    private val dialogView = LayoutEnterEmailBinding.inflate(LayoutInflater.from(context))

    init {
        window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL
        setTitle(null)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            val margin = UIUtils.toPx(context, 16).toInt()
            marginStart = margin
            marginEnd = margin
        }
        addContentView(dialogView.root, layoutParams)
        // Neither back press nor an outside touch closes it, and no handler here dismisses it, so
        // the callbacks must.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun onPositive(@StringRes resId: Int, callback: ((EnterEmailPrompt) -> Unit)? = null): EnterEmailPrompt {
        dialogView.positive.apply {
            setText(resId)
            setOnClickListener {
                val emailAddress = getEmailAddress()
                // Example: "user@" fails the pattern, so the error text is set, the callback is
                // skipped and the dialog stays open.
                if (emailAddress.isEmpty() or !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches())
                    dialogView.inputContainer.error = this@EnterEmailPrompt.context.getString(R.string.incorrect_email_error)
                else
                    callback?.invoke(this@EnterEmailPrompt)
            }
        }
        return this
    }

    fun onNegative(@StringRes resId: Int, callback: ((EnterEmailPrompt) -> Unit)? = null): EnterEmailPrompt {
        dialogView.negative.apply {
            setText(resId)
            setOnClickListener {
                callback?.invoke(this@EnterEmailPrompt)
            }
        }
        return this
    }

    /**
     * Returns the raw text as typed, without trimming, and an empty string when nothing is
     * entered.
     */
    fun getEmailAddress(): String = dialogView.etEmail.text.toString()

}
