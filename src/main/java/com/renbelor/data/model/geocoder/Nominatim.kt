package com.renbelor.data.model.geocoder

import com.google.gson.annotations.SerializedName

/**
 * Модель ответа геокодера
 * */
data class Nominatim(
    @SerializedName("GeoObjectCollection")
    val collection: GeoObjectCollection
)
