/*
 * Loads a user's promotional codes and saved payment instruments, deletes instruments and switches
 * the active one, exposing loading, success and error states through LiveData. The load and delete
 * chains run on Rx io threads and post their results to `data` and `delete`, so the UI observes
 * state instead of receiving callbacks. Every subscription goes into one CompositeDisposable,
 * which is cleared when the ViewModel is destroyed.
 */
package com.fenretix.clienttaxi.viewmodel.payment

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.payment.PaymentMethod
import com.fenretix.clienttaxi.model.promotional.Promotional
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.renbelor.domain.model.payment.UserPaymentInstrument
import com.renbelor.domain.usecase.payment.ChangePaymentInstrumentUseCase
import com.renbelor.domain.usecase.payment.DeletePaymentInstrumentUsecase
import com.renbelor.domain.usecase.payment.GetAllPaymentInstrumentsUsecase
import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PaymentMethodsViewModel @Inject constructor(private val getAllPromotionalCodesUsecase: GetAllPromotionalCodesUsecase,
                                                  private val getAllPaymentInstrumentsUsecase: GetAllPaymentInstrumentsUsecase,
                                                  private val deletePaymentInstrumentUsecase: DeletePaymentInstrumentUsecase,
                                                  private val changePaymentInstrumentForLastOrder: ChangePaymentInstrumentUseCase) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Holds the promotional codes and payment methods as one pair, so observers get both lists
     * together or get an error.
     */
    val data = MutableLiveData<Data<Pair<List<Promotional>, List<PaymentMethod>>>>()
    val delete = MutableLiveData<Data<Int>>()

    fun changePaymentInstrument(context: Context, id: Int, title: String) {
        // The flatMap calls the use case only after the preference write succeeds. Neither outcome
        // is posted to any LiveData.
        disposables.add(PrefUtils.setPaymentInstrument(context, id, title)
                .flatMap {
                    changePaymentInstrumentForLastOrder.change(id)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                }
                .doOnError {
                }
                .subscribe({}, {}))
    }

    fun load(context: Context) {

        // `doOnSubscribe` posts the loading state before either source emits.
        disposables.add(getAllPromotionalCodesUsecase.get(true)
                .doOnSubscribe {
                    data.postValue(Data.loading())
                }
                .map {
                    Promotional.transform(context, it)
                }
                .zipWith(getAllPaymentInstrumentsUsecase.get().map {
                    transform(context, it)
                }, BiFunction { promotionals: List<Promotional>, paymentMethods: List<PaymentMethod> ->
                    return@BiFunction Pair(promotionals, paymentMethods)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    data.postValue(Data.success(it))
                }, {
                    data.postValue(Data.error(it))
                }))
    }

    fun delete(id: Int) {
        // Uses the same loading, success and error pattern as `load`, posting the use case's Int
        // result to `delete`.
        disposables.add(deletePaymentInstrumentUsecase.delete(id)
                .doOnSubscribe {
                    delete.postValue(Data.loading())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    delete.postValue(Data.success(it))
                }, {
                    delete.postValue(Data.error(it))
                }))
    }

    override fun onCleared() {
        // Disposes pending chains so they don't post to LiveData after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    // Marks the stored payment instrument as checked; cash is checked when none of the cards matched.
    private fun transform(context: Context, instruments: List<UserPaymentInstrument>): List<PaymentMethod> {
        var isChecked = false

        val result = mutableListOf<PaymentMethod>()

        // Blocks the calling thread until the stored instrument is read. Here that is the io
        // thread the load chain runs on.
        val lastUsedPaymentInstrument = PrefUtils.getPaymentInstrument(context).blockingGet()
        instruments.forEach {
            val checked: Boolean
            // `isChecked` makes sure that only the first instrument with the stored id is checked,
            // even if ids repeat. For example, with ids [3, 5, 5] and a stored id of 5, only the
            // second entry is checked.
            if (it.id == lastUsedPaymentInstrument.first && !isChecked) {
                checked = true
                isChecked = true
            } else {
                checked = false
            }
            result.add(PaymentMethod(it.id,
                    "XXXX-${it.lastDigits}",
                    PaymentMethod.getPaymentBrand(it.brand),
                    checked))
        }
        // Cash is always appended last with id -1. For example, with cards [3, 5] and a stored id
        // of 9, no card matches, so cash is checked.
        result.add(PaymentMethod(-1,
                "Наличные",
                PaymentMethod.PaymentBrand.CASH,
                !isChecked))
        return result
    }
}
