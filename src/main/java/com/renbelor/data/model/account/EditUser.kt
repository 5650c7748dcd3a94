package com.renbelor.data.model.account

import com.google.gson.annotations.SerializedName

/**
 * A partial edit: Gson leaves null fields out, so the server keeps their old values.
 */
data class EditUser(
    @SerializedName("first_name")   val firstName: String?,
    @SerializedName("last_name")    val lastName: String?,
    @SerializedName("email")        val email: String?
)
