package com.renbelor.data.model

import com.google.gson.annotations.SerializedName

/**
 * The wrapper of most API answers. code 0 means success; any other code is a business error whose
 * text is in message.
 */
data class BaseResponse<T>(
    @SerializedName("code")     val code: Int,
    @SerializedName("message")  val message: String?,
    @SerializedName("results")  val results: T?
)
