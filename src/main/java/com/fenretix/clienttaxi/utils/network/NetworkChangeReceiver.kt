/*
 * Receives broadcasts, checks connectivity and passes the result to the listener given at
 * construction.
 */
package com.fenretix.clienttaxi.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkChangeReceiver(private val connectivityListener: ConnectivityListener) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        connectivityListener.onNetworkConnectionChanged(isOnline(context))
    }

    private fun isOnline(context: Context?): Boolean {
        return try {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager
            val networkInfo = cm?.activeNetworkInfo
            // Online means an active network exists and reports itself connected. A null context
            // or a missing service gives null here, so the result is false.
            networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during the query counts as offline, so it never escapes from
            // onReceive.
            false
        }
    }
}
