/*
 * Declares the phone-based login calls under /iqapi/client. They request a one-time code, exchange
 * a caller-built raw body for an Authorization response, and refresh that authorization.
 */
package com.renbelor.data.network.service

import com.renbelor.data.model.auth.Authorization

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OAuth2Service {

    companion object {
        private const val routeUrl: String = "/iqapi/client"
    }


    /**
     * The username argument is sent as the phone query parameter, and the reply is left untyped.
     */
    @GET("$routeUrl/generate-otp")
    fun generateOtp(@Query("phone") username: String): Flowable<Any>

    @POST("$routeUrl/generate-auth-token")
    fun authorize(@Body request: RequestBody): Flowable<Authorization.Response>

    @POST("$routeUrl/refresh-auth-token")
    fun refresh(@Body request: RequestBody): Flowable<Authorization.Response>

}
