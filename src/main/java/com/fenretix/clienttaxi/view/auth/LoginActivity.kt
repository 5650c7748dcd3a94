/*
 * Phone-number login screen: it formats typed input with a mask, enables the continue button only
 * once the mask is filled, and sends the number to LoginViewModel. The activity observes the view
 * model's code and moves to VerificationActivity on success, while loading and error states show
 * or dismiss a shared LoadingDialog. onCreate must assign the view model and the mask listener
 * before setupPhoneNumberMask runs, because the click handler and text watchers read both lateinit
 * fields.
 */
package com.fenretix.clienttaxi.view.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityLoginBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.ui.KeyboardUtils
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.viewmodel.auth.LoginViewModel
import com.redmadrobot.inputmask.MaskedTextChangedListener

import javax.inject.Inject

class LoginActivity : BaseActivity() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val binding by viewBinding(ActivityLoginBinding::bind)

    private val loadingDialog by lazy { LoadingDialog(this) }

    private lateinit var viewModel: LoginViewModel
    private lateinit var maskedTextChangedListener: MaskedTextChangedListener

    companion object {
        private const val USERNAME = "username"

        /**
         * Opens the login screen, putting the username extra only when it is non-null, then
         * finishes the calling activity so it leaves the back stack.
         */
        fun start(activity: Activity, username: String?) {
            val intent = Intent(activity, LoginActivity::class.java)
            username?.let { intent.putExtra(USERNAME, username) }
            ActivityCompat.startActivity(activity, intent, null)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // factory is lateinit, so it must be injected before this line or reading it throws
        // UninitializedPropertyAccessException.
        val model: LoginViewModel = ViewModelProviders.of(this, factory).get(LoginViewModel::class.java)

        this.observe(model.code, ::onVerificationCodeReceived)

        this.viewModel = model

        this.maskedTextChangedListener = MaskedTextChangedListener(
                format = viewModel.getPhoneNumberFormat(context = this),
                field = binding.etPhone,
                valueListener = object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(
                            maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                        // maskFilled is true only when the input completes the mask, so a partial
                        // number keeps the button disabled.
                        binding.tvContinue.isEnabled = maskFilled
                    }
                }
        ).apply { primaryFormat }

        setupPhoneNumberMask()
    }

    private fun setupPhoneNumberMask() {
        binding.run {
            etPhone.addTextChangedListener(maskedTextChangedListener)
            etPhone.onFocusChangeListener = maskedTextChangedListener
            etPhone.hint = maskedTextChangedListener.placeholder()

            tvContinue.setOnClickListener {
                KeyboardUtils.hideKeyboard(binding.etPhone)
                // The formatted field text, mask characters included, is passed to login rather
                // than the extracted value.
                viewModel.login(this@LoginActivity, binding.etPhone.text.toString())
            }

            val username: String? = intent.extras?.getString(USERNAME)

            when {
                username != null -> {
                    // setText fires the mask listener, which enables the button only when the
                    // passed username fills the mask.
                    etPhone.setText(username)
                }
                else -> tvContinue.isEnabled = false
            }
        }
    }

    /**
     * A null response counts as an error, and any state other than the three handled leaves the UI
     * unchanged. SUCCESS expects non-null data, because the !! throws otherwise.
     */
    fun onVerificationCodeReceived(response: Data<String>?) {
        if (response == null) {
            showError()
        } else {
            when (response.state) {
                DataState.LOADING -> showLoading()
                DataState.ERROR -> showError()
                DataState.SUCCESS -> {
                    loadingDialog.dismiss()
                    VerificationActivity.start(this, response.data!!)
                }
                else -> {}
            }
        }
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    private fun showError() {
        // The dialog is dismissed first so that a failed request does not leave it covering the
        // screen.
        loadingDialog.dismiss()
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show()
    }
}
