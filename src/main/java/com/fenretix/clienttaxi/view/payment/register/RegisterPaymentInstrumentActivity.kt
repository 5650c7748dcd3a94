/*
 * Collects bank card details from a form, validates them, and passes them to
 * RegisterPaymentInstrumentViewModel. The email sent with them is the stored account email, or one
 * typed into a prompt when the stored email is empty. The view model's invoice stream drives the
 * UI: loading shows a dialog, errors show an alert, and a successful invoice either finishes with
 * RESULT_OK or, when incomplete, opens Card3DSecureActivity. That activity's result returns
 * through onActivityResult, which finishes on a verified status and otherwise shows an error.
 * Text-change subscriptions clear field errors and move focus, and they live in uiDisposables
 * until onDestroy.
 */
package com.fenretix.clienttaxi.view.payment.register

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityRegisterPaymentInstrumentBinding
import com.fenretix.clienttaxi.model.payment.PaymentCardData
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.utils.ui.KeyboardUtils
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.alert.EnterEmailPrompt
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.payment.secure.Card3DSecureActivity
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.fenretix.clienttaxi.viewmodel.lifecycle.DataState
import com.fenretix.clienttaxi.viewmodel.lifecycle.error.DataError
import com.fenretix.clienttaxi.viewmodel.payment.RegisterPaymentInstrumentViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.model.payment.InvoiceStatus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RegisterPaymentInstrumentActivity : BaseActivity() {

  companion object {

    /**
     * Request code the caller sees in its own onActivityResult; RESULT_OK there means the card was
     * registered, either directly or after 3-D Secure verification.
     */
    const val REGISTER_NEW_INSTRUMENT_REQUEST_CODE = 2022

    fun start(activity: Activity) {
      ActivityCompat.startActivityForResult(
          activity,
          Intent(activity, RegisterPaymentInstrumentActivity::class.java),
          REGISTER_NEW_INSTRUMENT_REQUEST_CODE,
          null
      )
    }

  }

  @Inject lateinit var factory: ViewModelProvider.Factory

  /**
   * Bound from the layout set in onCreate, so it is only usable after setContentView has run.
   */
  @Suppress("PrivatePropertyName")
  private val binding by viewBinding(ActivityRegisterPaymentInstrumentBinding::bind)
  lateinit var viewModel: RegisterPaymentInstrumentViewModel

  /**
   * Read lazily on first access; a null account is handled the same as an empty email in the
   * process click.
   */
  private val userAccount: UserAccount? by lazy { PrefUtils.getUserAccountDetails(this) }

  private val enterEmailPrompt: EnterEmailPrompt by lazy {
    EnterEmailPrompt(this)
        .onNegative(R.string.label_cancel) { dialog ->
          dialog.dismiss()
        }
        .onPositive(R.string.label_ok) { prompt ->
          collectAndValidate()?.let {
            // The form is validated again when OK is pressed. If that fails, register is skipped,
            // but the prompt is still dismissed below while the field error stays visible.
            viewModel.register(this, it, prompt.getEmailAddress(), true)
          }
          prompt.dismiss()
        }
  }

  private val loadingDialog by lazy { LoadingDialog(this) }
  private val uiDisposables = CompositeDisposable()

  private val errorDialog: MaterialAlertDialog by lazy {
    MaterialAlertDialog(this)
        .onPositive(R.string.label_ok) { it.dismiss() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_register_payment_instrument)

    // factory is lateinit and must already be injected when this line runs, or reading it throws
    // UninitializedPropertyAccessException.
    viewModel = ViewModelProviders.of(this, factory)
        .get(RegisterPaymentInstrumentViewModel::class.java)

    // Every invoice state change goes to onInvoiceStatusReceived, which is the only path from
    // register to the dialogs and to finish.
    observe(viewModel.invoice, ::onInvoiceStatusReceived)

    etSwitcher()

    setupTermsLink()

    binding.process.setOnClickListener {
      val bundle = Bundle()
      bundle.putString("PERFORM_CLICK", "ADD_CARD_SAVE")
      analytics.logEvent("SELECT_CLASS_AUTO_PAYMENT", bundle)
      // Checks run in order: terms first, then field validation, then the email source. Any
      // failure ends the click without calling the view model.
      if (!binding.cbTerms.isChecked) {
        Toast.makeText(this,
            getString(R.string.toast_accept_terms_required),
            Toast.LENGTH_LONG).show()
        return@setOnClickListener
      }
      val data = collectAndValidate() ?: return@setOnClickListener

      val email = userAccount?.email
      if (email.isNullOrEmpty()) {
        enterEmailPrompt.show()
      } else {
        viewModel.register(this, data, email, false)
      }
    }
    binding.navigate.setOnClickListener {
      val bundle = Bundle()
      bundle.putString("PERFORM_CLICK", "ADD_CARD_PREVIOUS")
      analytics.logEvent("SELECT_CLASS_AUTO_PAYMENT", bundle)
      onBackPressed()
    }
  }

  override fun onDestroy() {
    // Clearing the subscriptions stops their map blocks from touching views of a destroyed
    // activity.
    uiDisposables.clear()
    super.onDestroy()
  }

  private fun setupTermsLink() {
    binding.tvOfferLink.setOnClickListener {
      val url = "https://cabservice.example/payment_agreement"
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      startActivity(intent)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the 3-D Secure request code is handled; other codes go no further than the base call.
    when (requestCode) {
      // Handle result of 3D secure card verification activity.
      Card3DSecureActivity.CARD_3D_SECURE_VERIFICATION -> {
        when (resultCode) {
          Activity.RESULT_OK -> {
            // A missing data Intent counts as failed verification, so showError then receives a
            // null message.
            val verificationStatus = data?.getBooleanExtra(
                "card-verification-status", false) ?: false
            when (verificationStatus) {
              true -> {
                setResult(Activity.RESULT_OK)
                finish()
              }
              false -> {
                showError(data?.getStringExtra("card-3d-secure-error-message"))
              }
            }
          }
          else -> {
            // Any result code other than RESULT_OK is reported as cancellation by the user.
            showError(getString(R.string.error_3d_secure_cancel_by_user))
          }
        }
      }
    }
  }

  private fun etSwitcher() {
    RxTextView.textChanges(binding.etCardExpiredAt)
        .map {
          binding.tilCardExpiredAt.setError(null)

          // Typing clears the field error; at 5 characters, e.g. "08/27", focus moves to the
          // verification field.
          if (it.length == 5) {
            binding.etVerificationValue.requestFocus()
          }
        }
        .distinctUntilChanged()
        .subscribe()
        .let { uiDisposables.add(it) }

    RxTextView.textChanges(binding.etVerificationValue)
        .map {
          binding.tilVerificationCode.setError(null)

          // A 3-character code, e.g. "123", hides the keyboard; the map result is Unit, used only
          // for these side effects.
          if (it.length == 3) {
            KeyboardUtils.hideKeyboard(binding.etVerificationValue)
          }
        }
        .distinctUntilChanged()
        .subscribe()
        .let { uiDisposables.add(it) }

    RxTextView.textChanges(binding.etCreditCardNumber)
        .map {
          binding.tilCreditCardNumber.setError(null)
        }
        .distinctUntilChanged()
        .subscribe()
        .let { uiDisposables.add(it) }

    // Formatting of the number and expiry text is handed to these watchers; collectAndValidate
    // strips spaces, so the number field may contain them.
    binding.etCreditCardNumber.addTextChangedListener(
        CreditCardFormattingTextWatcher(
            binding.etCreditCardNumber,
            binding.cardType,
            binding.etCardExpiredAt
        )
    )

    binding.etCardExpiredAt.addTextChangedListener(CreditCardExpiryTextWatcher(binding.etCardExpiredAt))
  }

  /**
   * Splits "MM/YY" on the slash and prefixes the year, so "08/27" becomes ("08", "2027"); text
   * without a slash yields the whole string as both parts, the second prefixed with "20".
   */
  private fun parseExpiredAt(value: String): Pair<String, String> {
    val data = value.split("/".toRegex())
    return Pair(data.first(), ("20" + data.last()))
  }

  /**
   * A null response is ignored; otherwise the state selects loading, success or error handling.
   */
  fun onInvoiceStatusReceived(response: Data<InvoiceStatus>?) {
    response?.let {
      when (it.state) {
        DataState.LOADING -> showLoading()
        DataState.SUCCESS -> onSuccess(response.data)
        DataState.ERROR -> showError(response.message)
      }
    }
  }

  private fun showLoading() {
    loadingDialog.show()
  }

  /**
   * A null error only closes the loading dialog and shows no alert.
   */
  private fun showError(error: DataError?) {
    loadingDialog.dismiss()
    error?.let { errorDialog.content(R.drawable.ic_cancel_order, R.string.error_general, it.getErrorMessage(this)).show() }
  }

  private fun showError(message: String?) {
    loadingDialog.dismiss()
    errorDialog.content(R.drawable.ic_cancel_order, R.string.error_general, message).show()
  }

  /**
   * SUCCESS finishes with RESULT_OK. INCOMPLETE opens 3-D Secure at the invoice redirect URL and
   * waits for onActivityResult. Any other status shows the invoice message, and a null invoice
   * only closes the loading dialog.
   */
  private fun onSuccess(invoice: InvoiceStatus?) {
    loadingDialog.dismiss()
    invoice?.let {
      when (it.status) {
        InvoiceStatus.Status.SUCCESS -> {
          setResult(Activity.RESULT_OK)
          finish()
        }
        InvoiceStatus.Status.INCOMPLETE -> {
          Card3DSecureActivity.start(this, invoice.redirectUrl)
        }
        else -> {
          errorDialog.content(R.drawable.ic_cancel_order, R.string.error_general, invoice.message).show()
        }
      }
    }
  }

  /**
   * Returns null at the first invalid field and sets only that field's error. Lengths are
   * minimums: "4111 1111 1111 1111" becomes 16 digits and passes, while 15 digits fails. Used by
   * both the process button and the email prompt.
   */
  fun collectAndValidate(): PaymentCardData? {
    val creditCardNumber = binding.etCreditCardNumber.text.toString().replace(" ", "")
    val cardExpiredAt = binding.etCardExpiredAt.text.toString()
    val verificationValue = binding.etVerificationValue.text.toString()

    if (creditCardNumber.isEmpty() || creditCardNumber.length < 16) {
      binding.tilCreditCardNumber.setError(getString(R.string.error_wrong_credit_card_number))
      return null
    }

    if (cardExpiredAt.isEmpty() || cardExpiredAt.length < 5) {
      binding.tilCardExpiredAt.setError(getString(R.string.error_wrong_expiration_date))
      return null
    }

    if (verificationValue.isEmpty() || verificationValue.length < 3) {
      binding.tilVerificationCode.setError(getString(R.string.error_wrong_verification_code))
      return null
    }

    val dateExpire = parseExpiredAt(cardExpiredAt)

    return PaymentCardData(creditCardNumber, dateExpire.first, dateExpire.second, verificationValue)
  }

}
