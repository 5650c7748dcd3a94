/*
 * Runs a card's 3-D Secure check in a WebView and returns the outcome to the activity that
 * launched it. start passes the redirect URL as an extra and launches for a result with
 * CARD_3D_SECURE_VERIFICATION. onCreate then loads that URL with JavaScript, DOM storage and
 * cookies turned on. When the page navigates to the app's own scheme, SecureWebViewClient turns
 * the callback host into a status flag and an optional error message, then finishes with
 * RESULT_OK. Pressing back asks for confirmation and then finishes with RESULT_CANCELED.
 */
package com.fenretix.clienttaxi.view.payment.secure

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityCard3dSecureBinding
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog

class Card3DSecureActivity : BaseActivity() {

    private val binding: ActivityCard3dSecureBinding by viewBinding(ActivityCard3dSecureBinding::bind)
    private var redirectUrl: String = ""

    companion object {

        private const val REDIRECT_URL = "redirect-url"
        /**
         * The caller matches this request code in onActivityResult.
         */
        const val CARD_3D_SECURE_VERIFICATION = 2024
        const val CARD_VERIFICATION_STATUS = "card-verification-status"
        const val CARD_3D_SECURE_ERROR_MESSAGE = "card-3d-secure-error-message"

        /**
         * These callback hosts carry the outcome: any other host under the app scheme counts as a
         * failure and comes with no message.
         */
        private const val STATUS_SUCCESS = "three-d-secure-success"
        private const val STATUS_FAILED = "three-d-secure-error"

        fun start(activity: Activity, redirectUrl: String) {
            val intent = Intent(activity, Card3DSecureActivity::class.java)
            intent.putExtra(REDIRECT_URL, redirectUrl)
            ActivityCompat.startActivityForResult(
                activity,
                intent,
                CARD_3D_SECURE_VERIFICATION,
                null
            )
        }
    }

    /**
     * The dialog is built on the first back press: OK abandons the whole verification, while
     * Cancel only closes the dialog.
     */
    private val cancel3DSecurePrompt by lazy {
        MaterialAlertDialog(this)
            .content(R.drawable.ic_cancel_order, R.string.content_3d_secure_cancel)
            .onPositive(R.string.label_ok) {
                it.dismiss()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            .onNegative(R.string.label_cancel) { it.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before binding is first read, because the delegate binds the
        // inflated content view.
        setContentView(R.layout.activity_card_3d_secure)

        binding.navigate.setOnClickListener { this.onBackPressed() }
        // start always supplies this extra, and launching without it throws here.
        redirectUrl = intent.getStringExtra(REDIRECT_URL)!!
        binding.contentView.settings.javaScriptEnabled = true
        binding.contentView.settings.domStorageEnabled = true
        binding.contentView.settings.loadWithOverviewMode = true
        binding.contentView.webViewClient = SecureWebViewClient()

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.contentView, true)

        binding.contentView.loadUrl(redirectUrl)
    }

    // Catches the app-scheme callback at the end of the 3-D Secure flow and returns its result
    inner class SecureWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri = Uri.parse(url)
            if (uri.scheme?.contains("iqtaxi") == true) {
                val intent = Intent()
                intent.putExtra(CARD_VERIFICATION_STATUS, isSuccessful(uri))
                if (uri.host == STATUS_FAILED) {
                    intent.putExtra(
                        CARD_3D_SECURE_ERROR_MESSAGE,
                        uri.getQueryParameter("message")
                    )
                }
                // RESULT_OK is returned for both success and failure, so the caller reads
                // CARD_VERIFICATION_STATUS to tell them apart.
                setResult(RESULT_OK, intent)
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun isSuccessful(uri: Uri) = uri.host == STATUS_SUCCESS
    }

    override fun onBackPressed() {
        cancel3DSecurePrompt.show()
    }

    override fun onDestroy() {
        // The WebView is detached and destroyed before super to release it.
        binding.contentView.removeAllViews()
        binding.contentView.destroy()
        super.onDestroy()
    }
}
