/*
 * Sends events to Firebase Analytics through one instance obtained from the injected context at
 * construction. The name-only overload forwards to the bundle overload with null parameters.
 */
package com.fenretix.clienttaxi.utils.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseAppAnalytics @Inject constructor(context: Context) :
    Analytics {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(event: String) {
        logEvent(event, null)
    }

    override fun logEvent(event: String, params: Bundle?) {
        firebaseAnalytics.logEvent(event, params)
    }
}
