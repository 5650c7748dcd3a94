package com.fenretix.clienttaxi.view.common.error

/**
 * Receives clicks on the retry button of a FullScreenErrorLayout.
 */
interface ErrorLayoutRetryListener {

    fun onRetry()
}
