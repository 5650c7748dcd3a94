/*
 * Holds a user record that Gson reads from JSON, each field filled from the key its SerializedName
 * gives.
 */
package com.renbelor.data.model.account

import com.google.gson.annotations.SerializedName

/**
 * The JSON key phone fills formattedPhone.
 */
data class User(
    @SerializedName("id")           val id: Long,
    @SerializedName("phone")        val formattedPhone: String?,
    @SerializedName("first_name")   val firstName: String?,
    @SerializedName("last_name")    val lastName: String?,
    @SerializedName("email")        val email: String?
)
