/*
 * Loads the user's promotional codes and registers new ones through domain use cases, and
 * publishes the results to the UI as Data states in two LiveData fields. Each call builds an Rx
 * chain that runs the use case on the io scheduler, maps the result with Promotional.transform on
 * the computation scheduler and posts success or error. Subscriptions are collected in one
 * CompositeDisposable, which onCleared clears.
 */
package com.fenretix.clienttaxi.viewmodel.promotional

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.promotional.Promotional
import com.fenretix.clienttaxi.model.promotional.PromotionalCodeItem
import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase
import com.renbelor.domain.usecase.promotional.RegisterPromotionalCodeUsecase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PromotionalCodesViewModel @Inject constructor(private val registerPromotionalCodeUsecase: RegisterPromotionalCodeUsecase,
                                                    private val getAllPromotionalCodesUsecase: GetAllPromotionalCodesUsecase): ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Gets the state of a single code registration, mapped to a PromotionalCodeItem.
     */
    val registration = MutableLiveData<Data<PromotionalCodeItem>>()
    /**
     * Gets the state of the full code list after it is transformed for display.
     */
    val promotionals = MutableLiveData<Data<List<Promotional>>>()

    fun loadAll(context: Context, pullToRefresh: Boolean){
        val getAll = getAllPromotionalCodesUsecase.get()
        // no loading state is posted on pull-to-refresh
        getAll.doOnSubscribe{ if (!pullToRefresh) promotionals.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map{ Promotional.transform(context, it) }
                .subscribe({
                    promotionals.postValue(Data.success(it))
                } ,{
                    promotionals.postValue(Data.error(it))
                })
                .also { disposables.add(it) }
    }

    fun register(code: String) {
        val registerCode = registerPromotionalCodeUsecase.register(code)
        // Unlike loadAll, registration always posts a loading state first.
        registerCode.doOnSubscribe { registration.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { Promotional.transform(it) }
                .subscribe({
                    registration.postValue(Data.success(it))
                }, {
                    registration.postValue(Data.error(it))
                })
                .also { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposes every pending load and registration when the ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
