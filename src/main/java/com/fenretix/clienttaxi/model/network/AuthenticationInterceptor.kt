/*
 * OkHttp interceptor that adds a bearer token from the AccountManager session to each request and,
 * when the reply is 401, refreshes the token and retries the request once. The refresh runs while
 * holding a lock on the AccountManager. Each request that gets a 401 compares the token it sent
 * with the current one, so only the first of several concurrent 401s calls the refresh and the
 * others retry with the token already stored. If the refresh throws, the user is logged out,
 * LoginActivity starts on a new cleared task, and the 401 response goes back to the caller.
 */
package com.fenretix.clienttaxi.model.network

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.fenretix.clienttaxi.view.auth.LoginActivity
import com.renbelor.domain.model.account.AccountManager
import com.renbelor.domain.model.account.Session
import com.renbelor.domain.model.auth.AccessToken
import com.renbelor.domain.model.auth.Authentication
import com.renbelor.domain.repository.auth.AuthorizationRepository
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class AuthenticationInterceptor @Inject constructor(
    private val context: Context,
    private val accountManager: AccountManager,
    private val repository: AuthorizationRepository
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        val session: Session? = accountManager.session
        // This value is the token this request actually sends; after a 401 it is compared with the
        // current session token.
        val accessToken: AccessToken? = session?.accessToken
        // If the user is not authenticated, the request goes out without an Authorization header.
        if (accountManager.isUserAuthenticated) {
            setAuthorization(builder, accessToken?.accessToken)
        }
        val original: Response = chain.proceed(builder.build())
        if (original.code() == 401) {
            synchronized(accountManager) {
                val currentSession: Session? = accountManager.session
                val currentToken: AccessToken? = currentSession?.accessToken
                // обновляем токен, только если его ещё не обновил другой запрос
                if (currentToken != null && currentToken.accessToken != null &&
                    currentToken.accessToken == accessToken?.accessToken
                ) {
                    val token: AccessToken
                    try {
                        // This blocks the OkHttp worker thread, while still holding the lock,
                        // until the refresh emits; any throwable, including an empty stream, leads
                        // to logout.
                        token = repository.refresh(currentToken.refreshToken)
                            .blockingFirst()
                    } catch (ex: Throwable) {
                        accountManager.logout()
                        val intent: Intent = Intent(context, LoginActivity::class.java)
                        ActivityCompat.startActivity(context, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK), null)
                        // The 401 response is returned unclosed, and the caller must close it.
                        return original
                    }
                    accountManager.authenticate(Authentication(-1L, token))
                    // The builder is reused, and header() replaces the old Authorization value
                    // instead of adding a second one.
                    setAuthorization(builder, token.accessToken)
                    // The 401 must be closed before the chain can make the retry.
                    original.close()
                    return chain.proceed(builder.build())
                } else if (currentToken?.accessToken != null) {
                    // Another request has already refreshed the token: retry with the new one.
                    setAuthorization(builder, currentToken.accessToken)
                    original.close()
                    return chain.proceed(builder.build())
                }
            }
        }
        // This is reached for any non-401 reply, or for a 401 when the session no longer has an
        // access token.
        return original
    }

    /**
     * A null token leaves the builder's headers unchanged. For example, the token abc gives
     * "bearer abc".
     */
    private fun setAuthorization(builder: Request.Builder, token: String?) {
        if (token != null) {
            val tokenHeader: String = String.format("bearer %s", token)
            builder.header("Authorization", tokenHeader)
        }
    }

}
