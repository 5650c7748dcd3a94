/*
 * Declares the geocoding calls. Two are form-encoded POSTs, one for address autocomplete and one
 * for details of a chosen suggestion; a GET turns a coordinate string into a Nominatim result.
 * routeUrl has no leading slash, so these paths resolve against the base URL's path rather than
 * its host root.
 */
package com.renbelor.data.network.service

import com.renbelor.data.model.BaseResponse
import com.renbelor.data.model.autocomplete.AutoComplete
import com.renbelor.data.model.geocoder.Nominatim

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface iQGeocodeService {

    companion object {
        private const val routeUrl: String = "api"
    }

    @FormUrlEncoded
    @POST("$routeUrl/autocomplete")
    fun autocomplete(@Field("term") term: String,
                     @Field("point") latLng: List<Double>,
                     @Field("address_components[locality]") locality: String,
                     @Field("address_components[country]") country: String,
                     @Field("address_components[administrative_area_level_1]") area: String,
                     @Field("is_global") isGlobal: Int = 0,
                     @Field("language") language: String = "ru"
    ): Flowable<BaseResponse<List<AutoComplete.Response>>>

    @FormUrlEncoded
    @POST("$routeUrl/autocomplete-detail")
    fun autocompleteDetails(@Field("what") description: String,
                            @Field("point") latLng: List<Double>,
                            @Field("language") language: String = "ru"
    ): Flowable<BaseResponse<List<AutoComplete.Details>>>

    @GET("$routeUrl/geocode")
    fun reverse(@Query("geocode") latLng: String,
                @Query("format") format: String = "json"
    ): Flowable<Nominatim>
}
