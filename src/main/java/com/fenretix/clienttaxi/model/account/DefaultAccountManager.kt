package com.fenretix.clienttaxi.model.account

import android.content.Context
import android.util.Log
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.renbelor.domain.model.account.AccountManager
import com.renbelor.domain.model.account.Session
import com.renbelor.domain.model.auth.Authentication
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject

/**
 * The stored session lives in preferences through PrefUtils, and the in-memory processor only
 * mirrors sessions written by authenticate.
 */
class DefaultAccountManager @Inject constructor(private val context: Context): AccountManager {

    private val TAG = "DefaultAccountManager"
    private val disposables = CompositeDisposable()
    /**
     * Replays the latest session to new subscribers. Only authenticate emits into it, and logout
     * clears preferences without emitting.
     */
    private val sessionProcessor = BehaviorProcessor.create<Session>()

    /**
     * Waits for the write, so a request that waited on the interceptor's lock reads the new token.
     */
    override fun authenticate(authentication: Authentication) {
        sessionProcessor.onNext(PrefUtils.setSession(context, UserSession(authentication.id, authentication.token)).blockingGet())
    }

    /**
     * Reads preferences on every call, so after logout the result depends on whether the
     * asynchronous clear has finished.
     */
    override fun isUserAuthenticated() = PrefUtils.getSession(context) != null

    override fun getSession() = PrefUtils.getSession(context)

    override fun logout() {
        disposables.add(PrefUtils.clearUserSession(context).subscribe({ Log.w("Session", "cleared") },
                {
                    it.printStackTrace()
                    Log.e(TAG, "an error occurred: $it")
                }))
    }
}
