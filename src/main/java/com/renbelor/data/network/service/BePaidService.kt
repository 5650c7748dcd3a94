/*
 * Declares one Retrofit POST that sends a BePaidTokenize request to /v2/credit_cards and emits the
 * parsed Response.
 */
package com.renbelor.data.network.service

import com.renbelor.data.model.payment.BePaidTokenize

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface BePaidService {

    @POST("/v2/credit_cards")
    fun tokenize(@Body request: BePaidTokenize): Flowable<BePaidTokenize.Response>
}
