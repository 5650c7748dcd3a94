package com.fenretix.clienttaxi.viewmodel.main

import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.app.services.location.LocationMessageHandler
import com.fenretix.clienttaxi.model.location.message.LocalMessage
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.viewmodel.lifecycle.Data
import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.location.driver.DriverAroundUser
import com.renbelor.domain.model.recovery.RestoredUserOrder
import com.renbelor.domain.usecase.account.GetUserProfileUsecase
import com.renbelor.domain.usecase.location.GetDriversAroundUsecase
import com.renbelor.domain.usecase.location.GetLocationPointUsecase
import com.renbelor.domain.usecase.recovery.RestoreOrderUsecase

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MainActivityViewModel @Inject constructor(
    private val getLocationPointUsecase: GetLocationPointUsecase,
    private val restoreOrderUsecase: RestoreOrderUsecase,
    private val getDriversAroundUsecase: GetDriversAroundUsecase,
    private val getUserProfileUsecase: GetUserProfileUsecase
) : ViewModel() {

    companion object {
        /**
         * Sent as the request's "all" field: the search radius around the map centre.
         */
        private const val DRIVERS_RADIUS = 3000

        /**
         * Only drivers who can take an order are shown.
         */
        private const val DRIVERS_STATUS = "free"
    }

    private val disposables = CompositeDisposable()
    private val geoCodeProcessor: PublishProcessor<Pair<Double, Double>> = PublishProcessor.create()
    private val driversProcessor: FlowableProcessor<Data<DriverAroundUser>> =
        PublishProcessor.create<Data<DriverAroundUser>>().toSerialized()

    private var driversDisposable: Disposable? = null
    private var restoreDisposable: Disposable? = null
    private var profileDisposable: Disposable? = null
    private var isRestored = false

    @Volatile
    private var lastGeoCoded: Pair<Double, Double>? = null

    val current = MutableLiveData<Data<LocationPoint>>()
    val messages = MutableLiveData<Data<LocalMessage>>()
    val previous = MutableLiveData<Data<RestoredUserOrder>>()
    val userAccountDetails = MutableLiveData<Data<UserAccount>>()

    /**
     * One event per driver marker to create, move or remove. Nothing is replayed, and the items
     * arrive on a background thread.
     */
    val driversAround: Flowable<Data<DriverAroundUser>> = driversProcessor

    init {
        // Bursts of camera moves become one lookup for the last point. An error is posted and the
        // next point is still looked up.
        geoCodeProcessor
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            // A point within 5 meters of the last one answered is not looked up again. This also
            // stops a point without an address from being looked up over and over, while a point
            // whose lookup failed can be retried.
            .filter { (lat, lng) ->
                val last = lastGeoCoded
                val metres = FloatArray(1)
                last?.let { Location.distanceBetween(it.first, it.second, lat, lng, metres) }
                last == null || metres[0] >= 5
            }
            .switchMap { point ->
                getLocationPointUsecase.getGeoCode(point.first, point.second)
                    .subscribeOn(Schedulers.io())
                    .map {
                        lastGeoCoded = point
                        Data.success(it)
                    }
                    .onErrorReturn {
                        it.printStackTrace()
                        Data.error(it)
                    }
            }
            .subscribe { current.postValue(it) }
            .also { disposables.add(it) }

        // The handler replays its last message, so a route sent before this screen existed is
        // still drawn.
        LocationMessageHandler.localMessageFlowable
            .subscribe({ messages.postValue(Data.success(it)) }, { messages.postValue(Data.error(it)) })
            .also { disposables.add(it) }
    }

    /**
     * Asks the server once per view model for an unfinished order; later calls, such as after a
     * rotation, do nothing unless the previous attempt failed.
     */
    fun restoreIfNeeded() {
        if (isRestored || restoreDisposable?.isDisposed == false) return
        restoreDisposable = restoreOrderUsecase.restore()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({
                isRestored = true
                previous.postValue(Data.success(it))
            }, {
                it.printStackTrace()
                previous.postValue(Data.error(it))
            })
            .also { disposables.add(it) }
    }

    fun getGeoCode(lat: Double, lng: Double) {
        geoCodeProcessor.onNext(lat to lng)
    }

    /**
     * Starts polling the drivers around this point, replacing any earlier poll.
     */
    fun getDriversAround(lat: Double, lng: Double) {
        driversDisposable?.let {
            it.dispose()
            disposables.remove(it)
        }
        driversDisposable = getDriversAroundUsecase.get(DRIVERS_RADIUS, DRIVERS_STATUS, lat, lng)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({
                driversProcessor.onNext(Data.success(it))
            }, {
                it.printStackTrace()
                driversProcessor.onNext(Data.error(it))
            })
            .also { disposables.add(it) }
    }

    /**
     * Loads the profile, stores it for the navigation drawer, then posts it.
     */
    fun getUserProfile(context: Context) {
        val appContext = context.applicationContext
        profileDisposable?.let {
            it.dispose()
            disposables.remove(it)
        }
        profileDisposable = getUserProfileUsecase.getUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .flatMap { PrefUtils.setUserAccountDetails(appContext, it) }
            .subscribe({
                userAccountDetails.postValue(Data.success(it))
            }, {
                it.printStackTrace()
                userAccountDetails.postValue(Data.error(it))
            })
            .also { disposables.add(it) }
    }

    /**
     * The drivers poll runs without pause, so it stops while the screen is not shown; the next
     * getDriversAround starts it again.
     */
    fun onPause() {
        driversDisposable?.let {
            it.dispose()
            disposables.remove(it)
        }
        driversDisposable = null
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
