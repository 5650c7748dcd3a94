/*
 * Runs the verification-code step of sign-in for a username passed in the launching intent. Typing
 * at least four characters or tapping continue sends the code to the view model's authorize, and
 * resend asks login for a new code. Results come back through the view model's codeRequest and
 * token streams. Loading disables the form and shows a dialog, an error re-enables it and shows a
 * message, and a token opens MainActivity. A five-minute countdown runs alongside and, when it
 * ends, reveals resend.
 */
package com.fenretix.clienttaxi.view.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityVerificationBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.main.MainActivity
import com.fenretix.clienttaxi.viewmodel.auth.VerificationViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import com.renbelor.domain.model.auth.AccessToken
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class VerificationActivity : BaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: VerificationViewModel
    private val binding by viewBinding(ActivityVerificationBinding::bind)

    /**
     * Ticks every 1000 ms for FIVE_MINUTES and shows the time left as mm:ss, e.g. 125000 ms gives
     * 125000/60000%60=2 and 125000/1000%60=5, so "02:05".
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(FIVE_MINUTES, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val time = String.format(
                "%02d:%02d",
                millisUntilFinished / 60000 % 60,
                millisUntilFinished / 1000 % 60
            )
            binding.tvCountDownTimer.text = time
        }

        // When the countdown expires, the timer label is swapped for the resend button.
        override fun onFinish() {
            binding.resend.visibility = View.VISIBLE
            binding.tvCountDownTimer.visibility = View.GONE
        }
    }
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Filled in onCreate and reused by authorize, resend and back navigation.
     */
    private var username: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)

        // The !! throws if the activity was launched without the extra, which start() always puts.
        username = intent.getStringExtra(USER_NAME)!!

        binding.tvPhoneConfirmation.text =
            getString(R.string.placeholder_phone_confirmation, username)

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_white_24dp)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Must run after factory is injected and before the observe calls below, which read the
        // view model's streams.
        viewModel =
            ViewModelProviders.of(this, factory).get(VerificationViewModel::class.java)

        observe(viewModel.codeRequest, ::onVerificationCodeReceived)
        observe(viewModel.token, ::onAccessTokenReceived)

        // Authorizes automatically as soon as the code has at least 4 characters
        RxTextView.textChanges(binding.etVerificationCode)
            .map { text ->
                binding.tilVerificationCode.error = null
                // Continue is enabled only at four or more characters, and authorize fires on
                // every text change at that length, so each further keystroke sends another
                // request.
                binding.tvContinue.isEnabled = text.length >= 4
                if (text.length >= 4) viewModel.authorize(username, text.toString())
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

        binding.tvContinue.setOnClickListener {
            viewModel.authorize(username, binding.etVerificationCode.text.toString())
        }
        // The new code's result arrives through codeRequest and is handled in
        // onVerificationCodeReceived.
        binding.resend.setOnClickListener {
            viewModel.login(username)
        }
        startTimer()
    }

    /**
     * Back returns to LoginActivity with the same username instead of just finishing this screen.
     */
    override fun onBackPressed() = LoginActivity.start(this, username)

    override fun onDestroy() {
        // Cancelling first stops later ticks from writing to the views of a destroyed activity.
        countDownTimer.cancel()
        super.onDestroy()
    }

    private fun startTimer() {
        binding.tvCountDownTimer.visibility = View.VISIBLE
        // Calling start again restarts the countdown from the full five minutes.
        countDownTimer.start()
    }

    private fun setFormEnabled(enabled: Boolean) {
        binding.etVerificationCode.isEnabled = enabled
        binding.tvContinue.isEnabled = enabled
    }

    private fun onAccessTokenReceived(response: Data<AccessToken>?) {
        // Null updates are ignored, and states other than the three listed do nothing.
        response ?: return
        when (response.state) {
            DataState.SUCCESS -> onTokenReceived()
            DataState.LOADING -> showLoading()
            DataState.ERROR -> showError(response.error)
            else -> Unit
        }
    }

    private fun onVerificationCodeReceived(data: Data<String>?) {
        data ?: return
        when (data.state) {
            // A new code was sent, so the form is unlocked, the countdown restarts and resend is
            // hidden again.
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                setFormEnabled(true)
                startTimer()
                binding.resend.visibility = View.GONE
            }
            DataState.LOADING -> showLoading()
            DataState.ERROR -> showError(data.error)
            else -> Unit
        }
    }

    private fun showError(error: DataError?) {
        // The form and dialog are reset even when error is null. The server message is preferred
        // over the error's title resource.
        setFormEnabled(true)
        loadingDialog.dismiss()
        error ?: return
        binding.tilVerificationCode.error = error.message ?: getString(error.titleResId)
    }

    private fun showLoading() {
        setFormEnabled(false)
        loadingDialog.show()
    }

    private fun onTokenReceived() {
        setFormEnabled(true)
        loadingDialog.dismiss()
        // The countdown is stopped before leaving. The two flags clear the task, so back from
        // MainActivity does not return here.
        countDownTimer.cancel()
        ActivityCompat.startActivity(
            this,
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            },
            null
        )
    }

    companion object {
        private const val USER_NAME: String = "user-name"
        const val FIVE_MINUTES: Long = 300000

        fun start(activity: Activity?, username: String) {
            val intent = Intent(activity, VerificationActivity::class.java).apply {
                putExtra(USER_NAME, username)
            }
            // With a null activity the intent is built but nothing is started.
            activity?.startActivity(intent)
        }
    }
}
