package com.fenretix.clienttaxi.viewmodel.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.model.common.data.Data
import com.renbelor.domain.usecase.support.RequestSupportFeedbackUsecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class UserSupportViewModel @Inject constructor(
    private val usecase: RequestSupportFeedbackUsecase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val supportFeedback = MutableLiveData<Data<Boolean>>()

    /**
     * Posts LOADING, then SUCCESS(true) once the server has taken the message, or ERROR. Only the
     * first answer counts, so a stream that emits more than once still reports a single success.
     */
    fun send(topic: String, feedback: String) {
        val request = usecase.leaveFeedback(topic, feedback)
            .firstOrError()
            .doOnSubscribe { supportFeedback.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
        disposables.add(request.subscribe({
            supportFeedback.postValue(Data.success(true))
        }, {
            supportFeedback.postValue(Data.error(it))
            it.printStackTrace()
        }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
