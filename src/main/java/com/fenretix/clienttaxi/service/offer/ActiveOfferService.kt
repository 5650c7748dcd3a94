/*
 * Runs as a scheduled job that streams driver offers for one order and relays them to the active
 * offers screen. start() schedules job id 0 with the order id in its extras, cancelling first if a
 * previous run is marked running. onStartJob reads that id, subscribes to parseOffersUsecase, and
 * listens on messageToService so that a CREATE action re-runs parsing for the same order. Each
 * offer is mapped to an ActiveOfferItem off the main thread and sent through messageToActivity.
 * While the process lifecycle reports the app stopped, newly created offers also raise a
 * notification. Both subscriptions are disposed and the lifecycle observer is removed in
 * onDestroy.
 */
package com.fenretix.clienttaxi.service.offer

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem
import com.fenretix.clienttaxi.utils.ActivityUtils
import com.fenretix.clienttaxi.utils.NotificationHelper
import com.fenretix.clienttaxi.utils.ReactiveMessenger
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity
import com.renbelor.data.utils.StringUtils
import com.renbelor.domain.model.offer.DriverOffer
import com.renbelor.domain.model.offer.OfferAction
import com.renbelor.domain.usecase.order.ParseOffersUsecase

import dagger.android.AndroidInjection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ActiveOfferService : JobService(), LifecycleObserver {

    @Inject
    lateinit var parseOffersUsecase: ParseOffersUsecase

    /**
     * Tracks process visibility from ProcessLifecycleOwner events; process() reads it to decide
     * whether a CREATE offer also gets a system notification.
     */
    private var isBackground: Boolean = false

    private val notificationHelper: NotificationHelper = NotificationHelper(this@ActiveOfferService)

    private var jobParameters: JobParameters? = null
    /**
     * Kept so that a CREATE action arriving through messageToService can re-run parse for the same
     * order; stays 0 until onStartJob reads the extras.
     */
    private var orderId: Long = 0

    private var offersDisposable: Disposable? = null
    private var actionDisposable: Disposable? = null

    private val newOfferReceivedTitle: String by lazy {
        getString(R.string.label_new_offer)
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so parseOffersUsecase is set before any job
        // callback uses it.
        AndroidInjection.inject(this)
        super.onCreate()
        running = false
        // Lets the ON_STOP and ON_START handlers flip isBackground; the observer is removed again
        // in onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        this.jobParameters = jobParameters
        running = true
        // Returning true tells JobScheduler that work continues on the subscriptions started here;
        // a null parameter set ends the job at once.
        if (jobParameters == null) {
            return false
        }
        orderId = jobParameters.extras.getLong(ORDER_ID)
        parse(orderId)
        subscribe()
        return true
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        Log.e("onStopJob", "job stopped")
        // Reports the job finished without rescheduling, and returning false likewise tells the
        // scheduler not to retry it.
        jobFinished(jobParameters, false)
        return false
    }

    override fun onDestroy() {
        offersDisposable?.dispose()
        actionDisposable?.dispose()
        running = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationBackground() {
        isBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationForeground() {
        isBackground = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY keeps the system from recreating the service after a kill when it was
        // started through startService.
        return JobService.START_NOT_STICKY
    }

    private fun parse(orderId: Long) {
        // Fetches on the io scheduler, maps each offer through transform on the computation
        // scheduler, then hands each item to process and the first error to error().
        offersDisposable = parseOffersUsecase.parseOffers(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { transform(it) }
                .subscribe({ process(it) }, { error(it) })
    }

    private fun showNotification(title: String, message: String) {
        // Notification building is moved to the main thread because process runs on the
        // computation scheduler.
        AndroidSchedulers.mainThread().scheduleDirect {
            // A tap target is attached only when ActiveOffersActivity is already running;
            // otherwise null is passed to createNotification.
            val targetIntent = if (ActivityUtils.isActivityRunning(
                            baseContext,
                            ActiveOffersActivity::class.java
                    )
            ) {
                Intent(this@ActiveOfferService, ActiveOffersActivity::class.java)
            } else {
                null
            }
            notificationHelper.createNotification(title, message, targetIntent)
        }
    }

    /**
     * Copies fields one to one, normalises typeTariff through toTariffType, and always starts the
     * item collapsed as VIEW_TYPE_ITEM.
     */
    internal fun transform(offer: DriverOffer): ActiveOfferItem =
            ActiveOfferItem(
                    id = offer.id,
                    action = offer.action,
                    orderId = offer.orderId,
                    tariff = offer.tariff,
                    driver = offer.driver,
                    delivery = offer.delivery,
                    type = toTariffType(offer.typeTariff),
                    viewType = ActiveOfferItem.VIEW_TYPE_ITEM,
                    expanded = false,
                    isFavorite = offer.favorite
            )

    internal fun process(offer: ActiveOfferItem) {
        // Only CREATE offers received while the app is stopped notify; every offer, whatever its
        // action, is still forwarded to the activity.
        if (isBackground && offer.action == OfferAction.CREATE) {
            showNotification(newOfferReceivedTitle, createMessage(offer))
        }
        messageToActivity.send(Data.success(offer))
    }

    internal fun error(throwable: Throwable) {
        // Stops the offers stream and forwards the throwable to the activity wrapped in
        // Data.error.
        offersDisposable?.dispose()
        messageToActivity.send(Data.error(throwable))
    }

    private fun createMessage(offer: ActiveOfferItem): String {
        val tariff = offer.tariff
        // The price variant is used only for a positive current value; a null tariff or a current
        // of 0f falls back to the plain placeholder, and the car mark becomes an empty string when
        // driver or car is null.
        return if (tariff != null && tariff.current > 0f) {
            getString(R.string.placeholder_offer_from_with_price)
                    .format(offer.driver?.car?.mark ?: "", StringUtils.toDecimalString(tariff.current))
        } else {
            getString(R.string.placeholder_offer_from)
                    .format(offer.driver?.car?.mark ?: "")
        }
    }

    private fun subscribe() {
        // Skips subscribing when messageToService already has an observer, so repeated onStartJob
        // calls do not stack listeners.
        if (messageToService.hasObservers()) {
            return
        }
        actionDisposable = messageToService.toFlowable().subscribe({
            // Only CREATE actions re-run parse, using the orderId stored at job start; errors on
            // this stream are only printed.
            if (it.data == OfferAction.CREATE) {
                parse(orderId)
            }
        }, { it.printStackTrace() })
    }

    private fun toTariffType(value: String?) =
            when (value) {
                "Comfort", "Business" -> ActiveOfferItem.TariffType.BUSINESS
                else -> ActiveOfferItem.TariffType.STANDARD
            }

    companion object {

        private const val ORDER_ID = "order-id"

        /**
         * Static channels shared across the process: messageToService carries actions into the
         * running service, and messageToActivity carries parsed offers or errors out of it.
         */
        val messageToService = ReactiveMessenger<OfferAction>()
        val messageToActivity = ReactiveMessenger<ActiveOfferItem>()

        /**
         * Set by onStartJob and cleared in onCreate and onDestroy; start() checks it to cancel an
         * existing job first.
         */
        var running: Boolean = false

        fun start(context: Context, orderId: Long) {
            if (running) {
                cancel(context)
            }

            val extras = PersistableBundle().apply {
                putLong(ORDER_ID, orderId)
            }

            // Job id 0 is shared with cancel(); the job waits at least 500 ms, must run within
            // 2000 ms, and needs any network connection.
            val jobBuilder = JobInfo.Builder(0, ComponentName(context, ActiveOfferService::class.java))
                    .apply {
                        setMinimumLatency(500)
                        setOverrideDeadline(2000)
                        setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        setExtras(extras)
                    }


            val jobInfo = jobBuilder.build()

            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            // Scheduling is skipped without error if the system service is not a JobScheduler.
            jobScheduler?.schedule(jobInfo)
        }

        fun cancel(context: Context) {
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)?.cancel(0)

        }

    }
}
