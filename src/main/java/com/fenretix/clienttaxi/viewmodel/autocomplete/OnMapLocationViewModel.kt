/*
 * Looks up a LocationPoint for map coordinates and posts the result as Data to current, by two
 * paths. getGeoCode feeds coordinate pairs to a processor whose pipeline, built once in init,
 * waits for 300 ms of quiet, skips moves under 5 meters and uses switchMap so only the newest
 * geocode result is posted. get runs one lookup after a 200 ms delay and cancels the one started
 * by the call before. Both paths write to current, so whichever finishes last sets its value.
 */
package com.fenretix.clienttaxi.viewmodel.autocomplete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.usecase.location.GetLocationPointUsecase

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class OnMapLocationViewModel @Inject constructor(
    private val getLocationPointUsecase: GetLocationPointUsecase
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val locationUpdatesProcessor: PublishProcessor<Pair<Double, Double>> = PublishProcessor.create()
    val current = MutableLiveData<Data<LocationPoint>>()

    // The lookup that get starts is kept apart from disposables, so a later get cancels only it;
    // onCleared disposes it with the rest.
    private var geoCoderDisposable: Disposable? = null

    init {
        // Each pair is compared with the one just before it, whether that one was skipped or not,
        // so a run of 3 m steps never starts a lookup.
        locationUpdatesProcessor
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            // Moves shorter than 5 meters are treated as the same location
            .distinctUntilChanged { old, new ->
                distanceMeters(old.first, old.second, new.first, new.second) < 5
            }
            .switchMap { (lat, lng) ->
                getLocationPointUsecase.getGeoCode(lat, lng)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    // A failed lookup is posted here, so it does not end the stream of later moves.
                    .doOnError { current.postValue(Data.error(it)) }
                    .onErrorResumeNext(Flowable.empty())
            }
            .subscribe(
                { current.postValue(Data.success(it)) },
                {
                    // Reached only by errors outside the inner lookups; after it the subscription
                    // ends and later getGeoCode calls post nothing.
                    current.postValue(Data.error(it))
                    it.printStackTrace()
                }
            )
            .also { disposables.add(it) }

    }

    fun get(lat: Double, lng: Double) {
        // Disposing the pending call first means a second get within 200 ms replaces the first, so
        // only the last coordinates are looked up.
        geoCoderDisposable?.dispose()
        Flowable.timer(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .switchMap {
                getLocationPointUsecase.get(lat, lng)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
            }
            .subscribe(
                { current.postValue(Data.success(it)) },
                {
                    current.postValue(Data.error(it))
                    it.printStackTrace()
                }
            )
            .also { geoCoderDisposable = it }
    }

    fun getGeoCode(lat: Double, lng: Double) {
        locationUpdatesProcessor.onNext(lat to lng)
    }

    // Haversine distance using the Earth's mean radius
    private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        // For example, a change of 0.0001 degrees of latitude gives a dLat of about 1.745e-6
        // radians, or about 11.1 m, so it passes the 5 m check; 0.00004 degrees gives about 4.4 m
        // and is skipped.
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                Math.sin(dLng / 2) * Math.sin(dLng / 2)
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        return 6371e3 * c

    }

    override fun onCleared() {
        geoCoderDisposable?.dispose()
        disposables.clear()
        super.onCleared()
    }
}
