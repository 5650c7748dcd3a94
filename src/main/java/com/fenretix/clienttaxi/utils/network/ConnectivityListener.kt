/*
 * Callback contract for reporting whether the device currently has network connectivity.
 */
package com.fenretix.clienttaxi.utils.network

interface ConnectivityListener {
    fun onNetworkConnectionChanged(connected: Boolean)
}
