/*
 * Shows one web page full-screen with a title bar and a navigate button. Callers open it through
 * start, which puts the URL and a title resource into the intent. onCreate reads both back, sets
 * up the WebView and cookies, and then loads the page.
 */
package com.fenretix.clienttaxi.view.support.about

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityAboutServiceWebViewBinding

class AboutServiceWebViewActivity: AppCompatActivity() {

    private val binding by viewBinding(ActivityAboutServiceWebViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_service_web_view)
        // onBackPressed is not overridden here, so the button leaves this screen rather than
        // stepping back through the WebView's page history.
        binding.navigate.setOnClickListener{ onBackPressed() }
        // This throws if the activity is started without SITE_URL. start always sets it.
        val address = intent.getStringExtra(SITE_URL)!!

        // If TITLE_RES_ID is missing, the title falls back to label_about_service.
        binding.titleView.setText(intent.getIntExtra(TITLE_RES_ID, R.string.label_about_service))
        binding.contentView.settings.javaScriptEnabled = true
        binding.contentView.settings.domStorageEnabled = true
        binding.contentView.settings.loadWithOverviewMode = true
        // With a WebViewClient set, links tapped on the page load inside this WebView instead of
        // being handed to an external browser.
        binding.contentView.webViewClient = WebViewClient()

        // Cookie acceptance, including third-party cookies for this WebView, is set before
        // loadUrl, so cookies from the first response are already kept.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.contentView, true)
        binding.contentView.loadUrl(address)
    }

    companion object {

        private const val SITE_URL = "site-url"
        private const val TITLE_RES_ID = "title-res-id"

        /**
         * Single entry point: pairing both extras here keeps the non-null assertion in onCreate
         * satisfied. No activity options are passed, so the default transition is used.
         */
        fun start(activity: Activity, url: String, @StringRes titleResId: Int) {
            val intent = Intent(activity, AboutServiceWebViewActivity::class.java)
            intent.putExtra(SITE_URL, url).putExtra(TITLE_RES_ID, titleResId)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }
}
