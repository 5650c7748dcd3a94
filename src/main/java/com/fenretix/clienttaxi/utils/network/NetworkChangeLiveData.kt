package com.fenretix.clienttaxi.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

/**
 * True while at least one network with internet access is up, false otherwise. The system callback
 * is registered only while someone observes, so a stopped screen holds no callback.
 */
class NetworkChangeLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager: ConnectivityManager? =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Callbacks arrive on a binder thread, so the set is guarded and values are posted.
     */
    private val availableNetworks = HashSet<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(availableNetworks) { availableNetworks.add(network) }
            postValue(true)
        }

        override fun onLost(network: Network) {
            val connected = synchronized(availableNetworks) {
                availableNetworks.remove(network)
                availableNetworks.isNotEmpty()
            }
            postValue(connected)
        }
    }

    override fun onActive() {
        super.onActive()
        val manager = connectivityManager ?: return
        synchronized(availableNetworks) { availableNetworks.clear() }
        // The current state first, because the callback reports only networks that come up later
        // or are already up (not the absence of any).
        value = isConnectedNow(manager)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        try {
            manager.registerNetworkCallback(request, networkCallback)
        } catch (e: RuntimeException) {
            // Without ACCESS_NETWORK_STATE (SecurityException) or past the system's callback
            // limit, the value set above stays.
            e.printStackTrace()
        }
    }

    override fun onInactive() {
        super.onInactive()
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            // Registration had failed, so there is nothing to remove.
        }
    }

    @Suppress("DEPRECATION")
    private fun isConnectedNow(manager: ConnectivityManager): Boolean = try {
        manager.activeNetworkInfo?.isConnected == true
    } catch (e: SecurityException) {
        true
    }
}
