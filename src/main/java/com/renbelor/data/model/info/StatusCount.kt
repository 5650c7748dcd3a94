/*
 * Busy and free counts, filled by Gson from the status_count object of DriversAround.Response.
 */
package com.renbelor.data.model.info

import com.google.gson.annotations.SerializedName

data class StatusCount(
    @SerializedName("busy")
    val busy: Int,
    @SerializedName("free")
    val free: Int

)
