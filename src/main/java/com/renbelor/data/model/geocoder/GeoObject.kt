package com.renbelor.data.model.geocoder

import com.google.gson.annotations.SerializedName

/**
 * Модель гео объекта
 *
 * @property description Полное описание объекта
 * @property name Краткое название объекта
 * @property property Метаданные геокодера для объекта
 * */
data class GeoObject(
    @SerializedName("description")
    val description: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("metaDataProperty")
    val property: MetaDataProperty
) {
    data class MetaDataProperty(
        @SerializedName("GeocoderMetaData")
        val geocoder: GeocoderMetaData
    )

    /**
     * Gson matches serialized names case-sensitively, so capitalised keys like "Address" must stay
     * exactly as written.
     */
    data class GeocoderMetaData(
        @SerializedName("precision")
        val precision: String,
        @SerializedName("Address")
        val address: Address
    )

    data class Address(
        @SerializedName("Components")
        val components: List<AddressComponent>
    )

    /**
     * Kind and name are nullable, so callers must handle components where the response omits
     * either key.
     */
    data class AddressComponent(
        @SerializedName("kind")
        val kind: String?,// тип компонента адреса
        @SerializedName("name")
        val name: String?// название компонента адреса
    )
}
