/*
 * Runs four order actions (remove, accept, continue, cancel) as RxJava calls that work on the io
 * scheduler and publish each outcome as a Data value through postValue, because callbacks arrive
 * off the main thread. From construction it relays ActiveOfferService messages into offers. A
 * removal or a successful accept stops that relay and cancels the service. All subscriptions are
 * released in onCleared.
 */
package com.fenretix.clienttaxi.viewmodel.offer

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem
import com.fenretix.clienttaxi.service.offer.ActiveOfferService
import com.renbelor.domain.usecase.order.AcceptOfferUsecase
import com.renbelor.domain.usecase.order.CancelOfferUsecase
import com.renbelor.domain.usecase.order.ContinueOrderUsecase
import com.renbelor.domain.usecase.order.RemoveOrderUsecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ActiveOffersViewModel @Inject constructor(
    private val removeOrderUsecase: RemoveOrderUsecase,
    private val acceptOfferUsecase: AcceptOfferUsecase,
    private val continueOrderUsecase: ContinueOrderUsecase,
    private val cancelOfferUsecase: CancelOfferUsecase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var acceptOfferDisposable: Disposable? = null

    // UI state
    val accept = MutableLiveData<Data<Boolean>>()
    /**
     * A PublishProcessor does not replay, so a subscriber only sees offers emitted after it
     * subscribes.
     */
    val offers = PublishProcessor.create<Data<ActiveOfferItem>>()
    val remove = MutableLiveData<Data<Boolean>>()
    val cancelOffer = MutableLiveData<Data<Boolean>>()
    val continueOrder = MutableLiveData<Data<Any>>()

    /**
     * Kept apart from disposables so remove and accept can stop only the relay while other calls
     * keep running.
     */
    private var parseOffersDisposable: Disposable? = null

    init {
        // forward ActiveOfferService messageToActivity to offers
        parseOffersDisposable = ActiveOfferService.messageToActivity
            .toFlowable()
            .subscribe { offers.onNext(it) }
    }

    /* 1. remove active offer */
    fun remove(context: Context, id: Long) {
        disposables.add(
            removeOrderUsecase.remove(id)
                .doOnSubscribe {
                    // doOnSubscribe sits above subscribeOn, so this runs on an io thread as soon
                    // as removal starts, before its outcome is known; even a failed removal leaves
                    // offers stopped.
                    ActiveOfferService.cancel(context)
                    parseOffersDisposable?.dispose()
                    // postValue is needed here because this callback runs on an io thread, not the
                    // main thread.
                    remove.postValue(Data.loading())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { remove.postValue(Data.success(true)) },
                    { remove.postValue(Data.success(false)) }
                )
        )
    }

    /* 2. accept offer */
    fun accept(context: Context, offerId: Long) {
        // Each call replaces the previous reference; every accept is also kept in disposables, so
        // onCleared disposes one still pending.
        acceptOfferDisposable = acceptOfferUsecase.accept(offerId)
            .doOnSubscribe {
                accept.postValue(Data.loading())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe(
                {
                    // Unlike remove, the service and relay are stopped only once acceptance
                    // succeeds; a failed accept keeps offers flowing.
                    ActiveOfferService.cancel(context)
                    parseOffersDisposable?.dispose()
                    accept.postValue(Data.success(it))
                },
                {
                    // A failure is posted as success(false), so observers see it the same as a
                    // false result from the use case.
                    accept.postValue(Data.success(false))
                }
            )
            .also { disposables.add(it) }
    }

    /* 3. continue order */
    fun continueOrder(id: Long) {
        // No loading state is posted here, and errors are passed on as Data.error rather than
        // mapped to false.
        disposables.add(
            continueOrderUsecase.continueOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { continueOrder.postValue(Data.success(it)) },
                    { e -> continueOrder.postValue(Data.error(e)) }
                )
        )
    }

    /* 4. cancel offer */
    fun cancelOffer(id: Long) {
        disposables.add(
            cancelOfferUsecase.cancel(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { cancelOffer.postValue(Data.success(true)) },
                    { cancelOffer.postValue(Data.success(false)) }
                )
        )
    }

    override fun onCleared() {
        // The relay is not in disposables, so it needs its own dispose; disposing it again after
        // remove or accept has no further effect.
        parseOffersDisposable?.dispose()
        disposables.clear()
        super.onCleared()
    }
}
