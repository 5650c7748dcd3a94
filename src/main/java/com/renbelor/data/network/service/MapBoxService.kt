/*
 * Declares a single Retrofit GET that fetches a MapboxToken from the app's token path.
 */
package com.renbelor.data.network.service

import com.renbelor.data.model.mapbox.MapboxToken

import io.reactivex.Flowable

import retrofit2.http.GET

interface MapBoxService {

    @GET("/api/v1/app/token/mapbox")
    fun getMapBoxToken(): Flowable<MapboxToken>
}
