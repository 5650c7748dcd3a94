package com.fenretix.clienttaxi.view.common.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenretix.clienttaxi.databinding.LayoutFullScreenErrorBinding
import com.fenretix.clienttaxi.model.common.error.DataError

/**
 * Full-screen error state with an image, a title, details and a retry button. It starts hidden,
 * whatever the layout file says; show makes it visible and dismiss hides it again.
 */
class FullScreenErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated layout is attached as a child of this FrameLayout.
     */
    private val binding = LayoutFullScreenErrorBinding.inflate(LayoutInflater.from(context), this, true)

    private var retryListener: ErrorLayoutRetryListener? = null

    init {
        // Runs after the XML attributes were applied, so the view is hidden until show is called.
        visibility = View.GONE
        // Clickable, so touches on the error screen don't reach the content behind it.
        isClickable = true
        binding.retry.setOnClickListener { retryListener?.onRetry() }
    }

    fun setOnRetryClickListener(listener: ErrorLayoutRetryListener) {
        retryListener = listener
    }

    /**
     * A null error is shown as the general error. A server message, when present, replaces the
     * details text.
     */
    fun show(error: DataError?) {
        val shown = error ?: DataError.generalError()
        with(binding) {
            errorImage.setImageResource(shown.iconResId)
            errorTitle.setText(shown.titleResId)
            val message = shown.message
            val detailsResId = shown.detailsResId
            when {
                !message.isNullOrBlank() -> errorDetails.text = message
                detailsResId != null -> errorDetails.setText(detailsResId)
                else -> errorDetails.text = null
            }
        }
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
    }
}
