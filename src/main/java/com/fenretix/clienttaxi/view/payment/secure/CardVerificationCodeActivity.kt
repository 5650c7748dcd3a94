/*
 * Collects a three-digit card verification code for the saved card described by an InvoiceInfo
 * extra, then either returns the code encrypted to the caller or pays with it. Callers launch it
 * through start with REQUEST_CVC_CODE, and onCreate reads the extras, fills the card views and
 * wires the buttons. Payment results from CardVerificationViewModel arrive in onInvoiceReceived,
 * which may resubmit once with require3DSecure set to 1 or hand off to Card3DSecureActivity, whose
 * answer returns through onActivityResult. Success finishes with RESULT_OK, while failures show a
 * toast or dialog and keep the screen open.
 */
package com.fenretix.clienttaxi.view.payment.secure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityCardVerificationCodeBinding
import com.fenretix.clienttaxi.model.payment.InvoiceInfo
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.alert.MaterialAlertDialog
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity
import com.fenretix.clienttaxi.view.payment.register.CardType
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.fenretix.clienttaxi.viewmodel.lifecycle.DataState
import com.fenretix.clienttaxi.viewmodel.payment.secure.CardVerificationViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import com.renbelor.data.utils.SecurityUtils
import com.renbelor.domain.model.payment.InvoiceStatus

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class CardVerificationCodeActivity : BaseActivity() {

    companion object {
        private const val TAG = "CardVerificationCodeActivity"
        private const val INVOICE_INFO = "invoice-info"
        private const val ORDER_ID = "order-id"

        /**
         * Request code used by both start overloads, so callers match it in their own
         * onActivityResult.
         */
        const val REQUEST_CVC_CODE = 300
        /**
         * Result extra key for the encrypted code, set only when the invoice type contains
         * "create".
         */
        const val ENCRYPTED_VERIFICATION_CODE = "encrypted-verification-code"

        /**
         * A null orderId has no stored value, so getLongExtra in onCreate reads it back as -1L.
         */
        fun start(activity: Activity, orderId: Long?, invoice: InvoiceInfo) {
            ActivityCompat.startActivityForResult(activity, Intent(activity, CardVerificationCodeActivity::class.java).apply {
                putExtra(ORDER_ID, orderId)
                putExtra(INVOICE_INFO, invoice)
            }, REQUEST_CVC_CODE, null)
        }

        /**
         * Same extras as the Activity overload, but the result is delivered to the fragment's
         * onActivityResult.
         */
        fun start(fragment: Fragment, orderId: Long?, invoice: InvoiceInfo) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), CardVerificationCodeActivity::class.java).also {
                it.putExtra(ORDER_ID, orderId)
                it.putExtra(INVOICE_INFO, invoice)
            }, REQUEST_CVC_CODE)
        }
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Stays -1L when the caller passed no order id.
     */
    private var orderId: Long = -1L

    /**
     * Starts at 0 and is set to 1 by onInvoiceReceived for the single retry after code 100. It is
     * never reset, so later taps on process also send 1.
     */
    private var require3DSecure = 0

    private lateinit var invoiceInfo: InvoiceInfo
    private lateinit var viewModel: CardVerificationViewModel

    private val binding by viewBinding(ActivityCardVerificationCodeBinding::bind)
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(null)
        setContentView(R.layout.activity_card_verification_code)
        viewModel = ViewModelProviders.of(this, factory)[CardVerificationViewModel::class.java].also {
            observe(it.invoice, ::onInvoiceReceived)
        }
        // Both start overloads always put this extra; launching without it throws here.
        invoiceInfo = intent.getParcelableExtra(INVOICE_INFO)!!
        orderId = intent.getLongExtra(ORDER_ID, -1L)
        setupViews(invoiceInfo)

        binding.process.setOnClickListener {
            // Empty input is ignored without an error, and any other length than 3 shows one, so
            // "12" is rejected and "123" proceeds.
            if (binding.code.text.isNullOrEmpty()) return@setOnClickListener
            if ((binding.code.text?.length ?: 0) != 3) {
                binding.tilCVCode.error = getString(R.string.error_wrong_verification_code)
            } else {
                // Invoices whose type contains "create" are not paid here: the code is encrypted
                // with SecurityUtils and handed back to the caller.
                if (invoiceInfo.type.contains("create")) {
                    val result = SecurityUtils.encrypt(binding.code.text.toString())
                    setResult(Activity.RESULT_OK, Intent().putExtra(ENCRYPTED_VERIFICATION_CODE, result))
                    finish()
                } else {
                    // The answer arrives through the invoice LiveData observed above, in
                    // onInvoiceReceived.
                    viewModel.pay(orderId, binding.code.text.toString(), require3DSecure)
                }
            }
        }
        binding.otherCard.setOnClickListener {
            // Its result comes back under PAYMENT_METHOD_REQUEST_CODE and only refreshes the card
            // views; the invoiceInfo field keeps the original invoice for the "create" check.
            PaymentMethodsActivity.start(this)
        }

        onStartEnter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK with card-verification-status true completes. RESULT_OK with false
            // shows the returned message, and any other result code is treated as a cancel by the
            // user.
            Card3DSecureActivity.CARD_3D_SECURE_VERIFICATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    val isSuccess = data?.getBooleanExtra("card-verification-status", false) ?: false
                    if (isSuccess) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        showError(data?.getStringExtra("card-3d-secure-error-message"))
                    }
                } else {
                    showError(getString(R.string.error_3d_secure_cancel_by_user))
                }
            }
            PaymentMethodsActivity.PAYMENT_METHOD_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getParcelableExtra<InvoiceInfo>("invoice_info")?.let {
                        setupViews(it)
                    }
                }
            }
        }
    }

    /**
     * A null message is passed to the dialog as is; the OK button only dismisses it.
     */
    private fun showError(errorMessage: String?) {
        MaterialAlertDialog(this).content(
            R.drawable.ic_cancel_order,
            R.string.error_general,
            errorMessage
        ).onPositive(R.string.label_ok) { it.dismiss() }.show()
    }

    /**
     * The brand is matched case-insensitively, testing "visa" before "master", so "MasterCard"
     * gets the MASTER_CARD icon and any other brand the default. First four digits and expiry are
     * hidden when blank, while the last four are always set.
     */
    private fun setupViews(invoiceInfo: InvoiceInfo) {
        binding.apply {
            when {
                invoiceInfo.cardBrand.contains("visa", true) -> {
                    cardType.setImageResource(CardType.VISA.iconResId)
                }
                invoiceInfo.cardBrand.contains("master", true) -> {
                    cardType.setImageResource(CardType.MASTER_CARD.iconResId)
                }
                else -> {
                    cardType.setImageResource(CardType.DEFAULT.iconResId)
                }
            }
            maskFirstFour.apply {
                visibility = if (invoiceInfo.firstFour.isNotBlank()) View.VISIBLE else View.GONE
                text = invoiceInfo.firstFour
            }
            maskLastFour.text = invoiceInfo.lastFour
            cardExpiredAt.apply {
                labelExpiredAt.visibility = if (invoiceInfo.expiredAt.isNotBlank()) View.VISIBLE else View.GONE
                visibility = if (invoiceInfo.expiredAt.isBlank()) View.GONE else View.VISIBLE
                text = invoiceInfo.expiredAt
            }
        }
    }

    private fun onStartEnter() {
        // Every text change, including the current text that RxTextView emits on subscribe, clears
        // the field error shown by the process button.
        RxTextView.textChanges(binding.code).subscribeOn(AndroidSchedulers.mainThread()).map {
            binding.tilCVCode.error = null
        }.subscribe()
    }

    internal fun onInvoiceReceived(response: Data<InvoiceStatus>?) {
        // A null value from the observer is ignored.
        if (response == null) return
        when (response.state) {
            DataState.LOADING -> {
                loadingDialog.show()
            }
            DataState.SUCCESS -> {
                loadingDialog.dismiss()
                response.data?.apply {
                    // Success finishes with RESULT_OK and no result data.
                    if (status == InvoiceStatus.Status.SUCCESS) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // The first code 100 resubmits the same code with require3DSecure 1; a
                        // second code 100 falls through to the status check below.
                        if (code == 100 && require3DSecure == 0) {
                            // Retry the payment once with require3DSecure set
                            require3DSecure = 1
                            viewModel.pay(orderId, binding.code.text.toString(), require3DSecure)
                        } else {
                            when (status) {
                                InvoiceStatus.Status.INCOMPLETE -> {
                                    // Opens the 3-D Secure page at redirectUrl; its outcome
                                    // returns under CARD_3D_SECURE_VERIFICATION.
                                    Card3DSecureActivity.start(this@CardVerificationCodeActivity, redirectUrl)
                                }
                                else -> {
                                    Toast.makeText(this@CardVerificationCodeActivity, message ?: getString(R.string.error_general), Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            }
            DataState.ERROR -> {
                loadingDialog.dismiss()
                // Uses the response's own error message when present, else the general error text.
                Toast.makeText(this@CardVerificationCodeActivity, response.message?.getErrorMessage(this@CardVerificationCodeActivity)
                    ?: getString(R.string.error_general), Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }
}
