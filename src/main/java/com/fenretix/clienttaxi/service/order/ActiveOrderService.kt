/*
 * Keeps one ride order under watch in a service and passes each update or error to listeners
 * through the shared companion messenger. start() launches the service with the order's support
 * info and route points as extras, and the static running flag stops it from launching again while
 * active. onStartCommand reads those extras and subscribes, and the results reach process or error
 * on a background scheduler. These post notices for cancellation and driver arrival on the main
 * thread, and the service stops itself on DONE, on CANCEL or on any stream error.
 */
package com.fenretix.clienttaxi.service.order

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.error.ErrorKind
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo
import com.fenretix.clienttaxi.utils.ActivityUtils
import com.fenretix.clienttaxi.utils.NotificationHelper
import com.fenretix.clienttaxi.utils.ReactiveMessenger
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity
import com.renbelor.data.network.error.HttpError
import com.renbelor.domain.model.order.ActiveOrder
import com.renbelor.domain.model.order.OrderStatus
import com.renbelor.domain.usecase.order.ListenActiveOrderUsecase
import dagger.android.DaggerService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.maplibre.android.geometry.LatLng

class ActiveOrderService : DaggerService() {
    /**
     * Set only in onStartCommand; process reads its order id and getIntent passes it on, so both
     * depend on a start intent having arrived first.
     */
    private var activeOrderSupportInfo: ActiveOrderSupportInfo? = null
    private var departure: LatLng? = null
    private var arrival: LatLng? = null

    /**
     * Limits the cancel notice to one per service instance; unlike the arrival mark it is kept
     * only in memory.
     */
    private var isCancelNotified = false

    private val notificationHelper = NotificationHelper(this)

    private val disposable = CompositeDisposable()

    @Inject
    lateinit var listenActiveOrderUsecase: ListenActiveOrderUsecase

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val title = getString(R.string.label_active_order)
            val message = getString(R.string.label_active_order_message)

            // Needed because start() uses startForegroundService on O and above, which requires
            // the started service to call startForeground.
            startForeground(10011, notificationHelper.getNotification(title, message, null))
        }

        // Cleared on creation so that only onStartCommand with a real intent marks the service as
        // running.
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(this) {
            if (running.not()) {
                // Once true it stays true until onDestroy; a null intent leaves it false.
                running = intent != null
            }
        }

        // START_STICKY lets the system recreate the service with a null intent; nothing is
        // subscribed then, and running stays false so the next start() delivers the order again.
        intent?.let {
            // The support info extra must be present, or the !! throws; departure and arrival may
            // be null.
            activeOrderSupportInfo = it.getParcelableExtra(SUPPORT_INFO)!!
            departure = it.getParcelableExtra(DEPARTURE)
            arrival = it.getParcelableExtra(ARRIVAL)

            // Each intent adds another subscription to the same composite, so repeat starts rely
            // on start() skipping calls while running.
            subscribe(
                activeOrderSupportInfo!!.orderId,
                activeOrderSupportInfo!!.driverId,
                activeOrderSupportInfo!!.lat,
                activeOrderSupportInfo!!.lng,
            )
        }
        return Service.START_STICKY
    }

    private fun subscribe(orderId: Long, driverId: Int, lat: Double, lng: Double) {
        disposable.add(
            listenActiveOrderUsecase.activeOrder(orderId, driverId, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(this::process, this::error)
        )
    }

    override fun onDestroy() {
        running = false

        // clear disposes every subscription, so no update reaches process after destruction.
        disposable.clear()

        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    fun process(active: ActiveOrder) {
        when (active.status) {
            OrderStatus.CANCEL -> notifyOrderCanceled(active.notice)
            // Before the ride starts an ARRIVED update has no session, so the order id marks it.
            OrderStatus.ARRIVED -> notifyArrived(activeOrderSupportInfo!!.orderId)
            else -> {}
        }

        // Terminal updates are sent too, before stopping, so listeners still receive DONE or
        // CANCEL.
        messenger.send(Data.success(active))

        // stopSelf leads to onDestroy, which resets running and disposes the subscription.
        if (active.status == OrderStatus.DONE || active.status == OrderStatus.CANCEL) stopSelf()
    }

    fun error(throwable: Throwable) {
        messenger.send(Data.error(throwable))

        // Only an HttpError whose code equals ORDER_CANCELED's code also shows the cancel notice,
        // using the server message or the fallback text; every error still stops the service.
        if(throwable is HttpError && throwable.code == ErrorKind.ORDER_CANCELED.code) {
            notifyOrderCanceled(throwable.message ?: "Водитель не может выполнить Ваш заказ")
        }

        stopSelf()
    }

    private fun showNotification(title: String, message: String) {
        // Notifications are built on the main thread because the calls above run on the
        // computation scheduler.
        AndroidSchedulers.mainThread().scheduleDirect {
            notificationHelper.createNotification(title, message, getIntent())
        }
    }

    private fun notifyOrderCanceled(reason: String) {
        if (isCancelNotified) return

        val title = getString(R.string.driver_cancel_order)
        showNotification(title, reason)

        isCancelNotified = true
    }

    private fun notifyArrived(id: Long) {
        // Stored in preferences by order id, so a restart of the service doesn't repeat the
        // arrival notice.
        if (PrefUtils.isArrivalNotified(this, id)) return

        val title = getString(R.string.label_driver_drove_up)
        val message = getString(R.string.label_waiting_time)
        showNotification(title, message)

        PrefUtils.setArrivalNotified(this, id)
    }

    private fun getIntent(): Intent? {
        // The notice only opens ActiveOrderActivity when that activity is on top of some task;
        // otherwise null goes to createNotification.
        if (ActivityUtils.isActivityRunning(baseContext, ActiveOrderActivity::class.java)) {
            return ActiveOrderActivity.getIntent(
                baseContext,
                activeOrderSupportInfo,
                departure,
                arrival
            )
        }
        return null
    }

    companion object {
        private const val TAG = "ActiveOrderService"
        private const val SUPPORT_INFO = "support-info"
        private const val DEPARTURE = "departure"
        private const val ARRIVAL = "arrival"

        /**
         * Shared by every instance and caller; listeners get Data.success for each update and
         * Data.error for a failure.
         */
        val messenger: ReactiveMessenger<ActiveOrder> = ReactiveMessenger()

        /**
         * Process-wide and not saved anywhere, so it starts false again in a new process.
         */
        var running = false

        fun start(
            context: Context,
            support: ActiveOrderSupportInfo,
            departure: LatLng,
            arrival: LatLng?
        ) {
            // While one order is being watched, a start for another order is ignored until the
            // service is destroyed.
            if (running) return

            val intent = Intent(context, ActiveOrderService::class.java)
                .putExtra(SUPPORT_INFO, support)
                .putExtra(DEPARTURE, departure)
                .putExtra(ARRIVAL, arrival)

            // Below O a plain startService is enough; from O on, startForegroundService pairs with
            // the startForeground call in onCreate.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.d(TAG, "Running on Android N or lower")

                context.startService(intent)
            } else {
                Log.d(TAG, "Running on Android O")

                context.startForegroundService(intent)
            }
        }

        fun stop(context: Context) {
            val intent = Intent(context, ActiveOrderService::class.java)

            // Stopping runs onDestroy, which clears the running flag and the subscription.
            context.stopService(intent)
        }
    }
}
