/*
 * Describes a promotional code as Gson reads it, holding its dates as Joda DateTime values; the
 * nested Register type is the body for submitting a code.
 */
package com.renbelor.data.model.promotional

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

/**
 * Only iconUrl and usedAt are declared nullable, so callers must handle their absence.
 */
data class PromoCode(
    @SerializedName("promo_id") val id: Long,
    @SerializedName("code") val name: String,
    @SerializedName("icon") val iconUrl: String?,
    @SerializedName("type") val type: String,
    @SerializedName("discount") val discount: Float,
    @SerializedName("status") val status: String,
    @SerializedName("start_date") val startedAt: DateTime,
    @SerializedName("finish_date") val finishedAt: DateTime,
    @SerializedName("use_date") val usedAt: DateTime?
) {
    data class Register(
        @SerializedName("promotional_code") val code: String
    )
}
