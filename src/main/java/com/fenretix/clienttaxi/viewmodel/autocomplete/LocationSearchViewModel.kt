/*
 * Turns address queries into lists of LocationSearchItem on autocomplete, and coordinates into a
 * LocationPoint on point. Queries from autocomplete() go into a PublishProcessor, and a pipeline
 * built once in init listens to it. That pipeline waits for 400 ms of quiet, drops a query whose
 * term and latLng match the one before, and uses switchMap so a newer query drops the older
 * lookup's result. Both paths post Data values from background schedulers, which is why postValue
 * is used, and every subscription is held in disposables until onCleared.
 */
package com.fenretix.clienttaxi.viewmodel.autocomplete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.model.autocomplete.AutoCompleteQuery
import com.fenretix.clienttaxi.model.location.LocationSearchItem
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.usecase.autocomplete.GetAutoCompleteUsecase
import com.renbelor.domain.usecase.location.GetLocationPointUsecase

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LocationSearchViewModel @Inject constructor(
    private val getAutoCompleteUsecase: GetAutoCompleteUsecase,
    private val getLocationPointUsecase: GetLocationPointUsecase
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val processor: PublishProcessor<AutoCompleteQuery> = PublishProcessor.create()
    val autocomplete = MutableLiveData<Data<List<LocationSearchItem>>>()
    val point = MutableLiveData<Data<LocationPoint>>()

    init {
        setup()
    }

    /**
     * Only emits into processor, and the result arrives later on autocomplete; for example,
     * queries at 0 ms and 200 ms give one lookup, for the second, at about 600 ms.
     */
    fun autocomplete(query: AutoCompleteQuery) {
        processor.onNext(query)
    }

    /**
     * Each call starts its own lookup and none cancels another, so overlapping calls post to point
     * in the order they finish.
     */
    fun getLocationPoint(lat: Double, lng: Double) {
        getLocationPointUsecase.get(lat, lng)
            .doOnSubscribe { point.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe(
                { point.postValue(Data.success(it)) },
                { point.postValue(Data.error(it)) }
            )
            .also { disposables.add(it) }
    }

    private fun setup() {
        processor.debounce(400, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { old, new ->
                old.term == new.term && old.latLng == new.latLng
            }
            .doOnSubscribe { autocomplete.postValue(Data.loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .retry(3)
            .switchMap { query ->
                getAutoCompleteUsecase.get(query.term, query.latLng, LOCALITY, COUNTRY, AREA)
                    // A failed lookup is posted here, so it does not end the stream of later queries.
                    .doOnError { autocomplete.postValue(Data.error(it)) }
                    .onErrorResumeNext(Flowable.empty())
            }
            .map { list ->
                ArrayList(list.map { LocationSearchItem(it.address, it.description, it.city, it.lat, it.lng) })
            }
            .subscribe(
                { autocomplete.postValue(Data.success(it)) },
                {
                    // Reached only by errors not caught inside switchMap; after it the
                    // subscription ends and later queries get no result.
                    autocomplete.postValue(Data.error(it))
                    it.printStackTrace()
                }
            )
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private var LOCALITY = "Минск"
        private const val COUNTRY = "Беларусь"
        private const val AREA = "Минская область"
    }
}
