/*
 * Registers a payment card with the backend, optionally updating the user's profile email first,
 * and publishes the outcome through invoice as loading, success or error states. Each call to
 * register builds one reactive chain and adds its subscription to disposables, and onCleared
 * clears them so pending work stops when the view model is discarded. When an update is required,
 * the profile change runs first and its result is stored through PrefUtils. Only after both steps
 * succeed is the card registered with the same email.
 */
package com.fenretix.clienttaxi.viewmodel.payment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.model.payment.PaymentCardData
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.usecase.account.ChangeUserProfileInfoUsecase
import com.renbelor.domain.usecase.payment.RegisterPaymentInstrumentUsecase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RegisterPaymentInstrumentViewModel @Inject constructor(
    private val registerPaymentInstrumentUsecase: RegisterPaymentInstrumentUsecase,
    private val changeUserProfileInfoUsecase: ChangeUserProfileInfoUsecase) : ViewModel() {

    private val disposables = CompositeDisposable()

    val invoice = MutableLiveData<Data<InvoiceStatus>>()

    /**
     * isUpdateRequired defaults to false, so callers that omit it skip the profile change and
     * register the card directly; each call starts a separate chain alongside any still running.
     */
    fun register(context: Context, cardData: PaymentCardData, email: String, isUpdateRequired: Boolean = false) {
        if (isUpdateRequired)
            // Only the email argument is set, the other two are passed as null; because the steps
            // are chained with flatMap, a failure in the profile change or the preferences step
            // skips registration and reaches the error handler instead.
            disposables.add(changeUserProfileInfoUsecase.change(null, null, email)
                    .doOnSubscribe { invoice.postValue(Data.loading()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .flatMap {
                        // The updated account details are stored locally before registration; the
                        // next flatMap ignores the emitted value and uses cardData and email from
                        // the enclosing call.
                        PrefUtils.setUserAccountDetails(context, it)
                    }.flatMap {
                        registerPaymentInstrumentUsecase.register(
                                cardData.number,
                                cardData.month,
                                cardData.year,
                                cardData.verification,
                                email)
                    }
                    .subscribe(
                            {
                                // postValue is required because results are observed on a
                                // computation thread rather than the main thread, where setValue
                                // would be needed.
                                invoice.postValue(
                                        Data.success(it)
                                )
                            },
                            {
                                invoice.postValue(
                                        Data.error(it)
                                )
                            }
                    ))
        else disposables.add(registerPaymentInstrumentUsecase
                .register(
                        cardData.number,
                        cardData.month,
                        cardData.year,
                        cardData.verification,
                        email)
                .doOnSubscribe { invoice.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                        {
                            invoice.postValue(
                                    Data.success(it)
                            )
                        },
                        {
                            invoice.postValue(
                                    Data.error(it)
                            )
                        }
                ))
    }

    override fun onCleared() {
        // Clearing disposes every subscription added by register, so no state is posted to invoice
        // after the view model is gone.
        disposables.clear()
        super.onCleared()
    }  
}
