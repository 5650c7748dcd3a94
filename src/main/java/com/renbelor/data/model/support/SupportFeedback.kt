/*
 * Request carries the support feedback topic, text and mark, serialized by Gson under the JSON
 * keys "theme", "testimonial" and "mark".
 */
package com.renbelor.data.model.support

import com.google.gson.annotations.SerializedName

interface SupportFeedback {

    /**
     * The mark defaults to 5 when the caller omits it.
     */
    data class Request(
        @SerializedName("theme") val topic: String,
        @SerializedName("testimonial") val feedback: String,
        @SerializedName("mark") val mark: Float = 5f
    )

    class Response
}
