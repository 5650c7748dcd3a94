/*
 * Sets up the app process: dagger.android injects this class, then onCreate starts the Facebook,
 * MapLibre, Branch and Yandex Metrica SDKs. It also fetches a map token into MapKeyStore in the
 * background, keeping that request in a CompositeDisposable that onTerminate clears.
 */
package com.fenretix.clienttaxi.app

import android.content.Context
import androidx.multidex.MultiDex
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.di.component.DaggerApplicationComponent
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.renbelor.data.network.service.MapBoxService
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import io.branch.referral.Branch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.maplibre.android.MapLibre

class IQTaxiApplication : DaggerApplication() {

    override fun onTerminate() {
        super.onTerminate()
        disp.clear()
    }

    private val disp = CompositeDisposable()

    @Inject
    lateinit var mapboxService: MapBoxService

    override fun onCreate() {
        // Must run first, because DaggerApplication.onCreate performs the injection that fills
        // mapboxService; that field is lateinit and would throw if read earlier.
        super.onCreate()
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
        MapLibre.getInstance(applicationContext)
        // Requests the token on the io scheduler and stores it on the main thread. A null
        // tokenValue is stored as an empty string, and an error leaves mapKey as it was.
        mapboxService
            .getMapBoxToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { MapKeyStore.mapKey = it.tokenValue ?: "" },
                onError = {}
            )
            .addTo(disp)
        Branch.getAutoInstance(this)

        val configBuilder = YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_api_key))
        val config = configBuilder.build()

        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this);
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so the extra dex files are loaded before onCreate and any
        // injected classes.
        MultiDex.install(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerApplicationComponent
            .builder()
            .application(this)
            .build()
            .apply { inject(this@IQTaxiApplication) }

}
