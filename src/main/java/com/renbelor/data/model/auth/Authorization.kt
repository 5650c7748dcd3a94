/*
 * Describes a token answer that Gson reads, each field filled from the JSON key its SerializedName
 * names.
 */
package com.renbelor.data.model.auth

import com.google.gson.annotations.SerializedName

interface Authorization {
    /**
     * The key token_type fills type.
     */
    data class Response(
        @SerializedName("access_token")     val accessToken: String?,
        @SerializedName("token_type")       val type: String?,
        @SerializedName("expires_in")       val expiresIn: Long,
        @SerializedName("refresh_token")    val refreshToken: String
    )
}
