/*
 * Runs as a scheduled job that listens for connectivity broadcasts while the job is active and
 * shows a toast on each change. The receiver is built in onCreate with this service as its
 * listener. It is registered in onStartJob and unregistered in onStopJob, so a stop is expected
 * only after a matching start.
 */
package com.fenretix.clienttaxi.utils.network

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.widget.Toast

class NetworkSchedulerService : JobService(),
    ConnectivityListener {

    private lateinit var networkChangeReceiver: NetworkChangeReceiver

    override fun onCreate() {
        super.onCreate()
        networkChangeReceiver = NetworkChangeReceiver(this)
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        unregisterReceiver(networkChangeReceiver)
        // Returning true asks the scheduler to reschedule the job after it is stopped.
        return true
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        registerReceiver(
            networkChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Returning true keeps the job running after this method returns, so the receiver stays
        // registered until onStopJob.
        return true
    }

    override fun onNetworkConnectionChanged(connected: Boolean) {
        val message = if (connected) "Good! Connected to Internet" else "Sorry! Not connected to internet"
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the system kills the service after a plain start, it is not recreated.
        return START_NOT_STICKY
    }
    companion object {
        private val TAG: String = NetworkSchedulerService::class.java.simpleName
    }
}
