/*
 * Defines how events are logged, by name alone or with a parameter bundle.
 */
package com.fenretix.clienttaxi.utils.analytics

import android.os.Bundle

interface Analytics {
    fun logEvent(event: String)
    fun logEvent(event: String, params: Bundle?)
}
