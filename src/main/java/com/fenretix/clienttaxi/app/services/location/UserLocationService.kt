package com.fenretix.clienttaxi.app.services.location

import android.content.Context
import android.content.Intent
import android.os.IBinder
import dagger.android.DaggerService
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/*
* Сервис координации локации пользователя
* */
class UserLocationService : DaggerService() {

    private var localMessagesDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Once set, isRunning makes start() skip further startService calls until onDestroy.
        synchronized(this) {
            if (!isRunning) {
                isRunning = true
            }
            // Keeps the message stream subscribed on the computation scheduler while the service
            // lives. It is disposed in onDestroy, or here when a second start arrives.
            localMessagesDisposable?.dispose()
            localMessagesDisposable = LocationMessageHandler
                .localMessageFlowable
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe()
        }
        // The system does not recreate the service after killing it. A later send() starts it
        // again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        localMessagesDisposable?.dispose()
        isRunning = false
        super.onDestroy()
    }


    /**
     * Binding is not supported; the service is only started through start().
     */
    override fun onBind(intent: Intent?): IBinder? =
        null

    companion object {

        private const val TAG = "UserLocationService"
        private var isRunning = false

        fun start(context: Context?) {
            if (!isRunning && context != null) {
                context.startService(Intent(context, UserLocationService::class.java))
            }
        }
    }

}
