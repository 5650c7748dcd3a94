/*
 * Entry screen that starts a Branch session with the launching intent's data, then asks
 * AppUpdatesRepository whether version "3.40" is current and routes on the result. The check runs
 * on an IO thread and its result is handled on the main thread. An old version gets an update
 * dialog; otherwise the user goes to onboarding, the main screen, or login or verification, and
 * this activity finishes. Subscriptions are gathered in compositeDisposable and released in
 * onDestroy.
 */
package com.fenretix.clienttaxi.view.welcome

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.auth.LoginActivity
import com.fenretix.clienttaxi.view.auth.VerificationActivity
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog
import com.fenretix.clienttaxi.view.main.MainActivity
import com.renbelor.domain.model.account.AccountManager
import com.renbelor.domain.repository.updates.AppUpdatesRepository
import io.branch.referral.Branch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime

class LaunchScreenActivity : BaseActivity() {

    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var appUpdatesRepository: AppUpdatesRepository

    /**
     * Each onStart adds a new subscription here, so several may be held until onDestroy releases
     * them.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Read from preferences on first access only and then cached for the life of this activity
     * instance.
     */
    private val isWelcomeDone by lazy { PrefUtils.isWelcomeDone(this) }

    override fun onStart() {
        super.onStart()
        // Passing intent.data, which onNewIntent keeps current, lets a link delivered to a running
        // instance reach Branch on the next start; errors are ignored and only success is logged.
        val branch = Branch.getInstance()
        // Branch init
        branch.initSession({ referringParams, error ->
            if (error == null) {
                Log.i("BRANCH SDK", referringParams.toString() + "")
            }
        }, intent.data, this)
        // Runs on every start, so returning to this screen repeats the check. On an old version
        // the dialog is shown and the activity is not finished, so no routing happens; on error
        // only a toast is shown, and the error is consumed so that it does not crash the app.
        compositeDisposable.add(
                appUpdatesRepository.checkVersion("3.40").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    if (it.status == "OLD_VERSION") {
                        // The positive button opens the link from the response with ACTION_VIEW;
                        // this activity stays open underneath.
                        MaterialAlertDialog(this).content(R.drawable.ic_qu, R.string.content_old_app)
                                .onPositive(R.string.old_app_positive) { dialog ->
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.link)))
                                    dialog.dismiss()
                                }.show()
                    } else {
                        // Onboarding is checked first, so a logged-in user who has not finished
                        // onboarding still sees it.
                        if (!isWelcomeDone) { // Show onboarding
                            startActivity(Intent(this, WelcomeScreenActivity::class.java))
                        } else if (accountManager.isUserAuthenticated) { // Open Main if user logged in
                            MainActivity.start(this)
                        } else { // Route to login or verification
                            routeToLoginOrVerification()
                        }
                        // Finishing removes the launch screen, so Back from the next screen does
                        // not return here.
                        finish()
                    }
                }.doOnError {
                    Toast.makeText(applicationContext, it.localizedMessage, Toast.LENGTH_LONG).show()
                }.subscribe({}, {})
        )
    }

    override fun onNewIntent(intent: Intent) {
        // Replacing the stored intent lets the following onStart hand the new link data to Branch.
        this.intent = intent
    }

    private fun routeToLoginOrVerification() {
        val lastAuth = PrefUtils.getCachedLastAuthorization(this)
        // The cached timestamp acts as an expiry: one set five minutes ahead with username "x"
        // leads to verification for "x"; a past timestamp or an empty username falls back to
        // login.
        if (DateTime.now().millis <= lastAuth.timestamp && lastAuth.username.isNotEmpty()) {
            VerificationActivity.start(this, lastAuth.username)
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard skips both calls once the container is already disposed.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
            compositeDisposable.clear()
        }
    }
}
