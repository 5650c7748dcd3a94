/*
 * Wraps the OAuth2 service for phone-number login: requesting a one-time code, the password grant
 * and the refresh grant. Usernames pass through format before they are sent. Both token calls turn
 * the service response into an AccessToken whose expiry is an absolute time.
 */
package com.renbelor.data.repository.auth

import com.renbelor.data.network.service.OAuth2Service
import com.renbelor.domain.model.auth.AccessToken
import com.renbelor.domain.repository.auth.AuthorizationRepository

import io.reactivex.Flowable

import javax.inject.Inject

import okhttp3.MultipartBody

import org.joda.time.DateTime

class AuthorizationRepositoryImpl @Inject constructor(private val service: OAuth2Service):
        AuthorizationRepository {
  override fun generateOtp(username: String): Flowable<String> {
    // Emits the caller's original username, not the formatted one sent to the service.
    return service.generateOtp(format(username)).map { return@map username }
  }

  override fun authorize(username: String, password: String): Flowable<AccessToken> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("username", format(username))
            .addFormDataPart("password", password)
            .addFormDataPart("grant_type", "password")
            .addFormDataPart("data", "{\"locality\":\"Минск\"}")
            .build()
    // Expiry is now plus expiresIn; for example, 1,000,000 ms now plus 3600 gives 1,003,600.
    return service.authorize(body).map { authorization ->
      AccessToken(authorization.accessToken, authorization.type,
                  DateTime.now().millis + authorization.expiresIn, authorization.refreshToken)
    }

  }

  override fun refresh(refreshToken: String): Flowable<AccessToken> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("refresh_token", refreshToken)
            .addFormDataPart("grant_type", "refresh_token")
            .build()

    return service.refresh(body).map { authorization ->
      AccessToken(authorization.accessToken, authorization.type,
                  DateTime.now().millis + authorization.expiresIn, authorization.refreshToken)
    }
  }

  private fun format(username : String) : String{
    // Keeps only digits and dots; "+375 (29) 123-45-67" becomes "375291234567", and the leading
    // "37" is then cut, giving "5291234567".
    val rex = Regex("[^\\d.]")
    val origin = rex.replace(username, "")
    return if(origin.startsWith("37")) {
      origin.substring(2)
    } else {
      origin
    }
  }
}
