/*
 * Completes a card payment for an id and code and reports the result through invoice as loading,
 * success or error states. Each call to pay subscribes to the use case and stores the subscription
 * in disposable, which onCleared disposes.
 */
package com.fenretix.clienttaxi.viewmodel.payment.secure

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.usecase.order.PayDoneUsecase
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CardVerificationViewModel @Inject constructor(private val payDoneUsecase: PayDoneUsecase) : ViewModel() {

    private var disposable: Disposable? = null

    val invoice = MutableLiveData<Data<InvoiceStatus>>()

    /**
     * require3DSecure is passed unchanged to the use case, which decides how it affects the
     * payment.
     */
    fun pay(id: Long, code: String, require3DSecure: Int) {
        disposable = payDoneUsecase.pay(id, code, require3DSecure)
                .doOnSubscribe { invoice.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                        {
                            // postValue is used because both the loading callback and the results
                            // run off the main thread.
                            invoice.postValue(
                                    Data.success(it)
                            )
                        },
                        {
                            invoice.postValue(
                                    Data.error(it)
                            )
                        }
                )
    }

    override fun onCleared() {
        // disposable stays null until pay is called, so the safe call skips disposal in that case.
        disposable?.let {
            it.dispose()
        }
        super.onCleared()
    }
}
