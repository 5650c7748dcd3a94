package com.renbelor.data.model.geocoder

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

/**
 * Модель коллекции найденных геообъектов
 * */
data class GeoObjectCollection(
    @SerializedName("featureMember")
    val geoObjects: List<LinkedTreeMap<Any, GeoObject>>
)
