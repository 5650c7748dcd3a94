/*
 * Holds an order's free-text note and pet and no-smoking flags, parcelable.
 */
package com.fenretix.clienttaxi.model.order.comment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Comment(
    var text: String = "",
    var withPets: Boolean = false,
    var noSmoking: Boolean = false
) : Parcelable
