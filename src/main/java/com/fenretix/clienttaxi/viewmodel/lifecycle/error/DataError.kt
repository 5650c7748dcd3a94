/*
 * Resolves an error to display text: the string resource if set, otherwise the raw message,
 * otherwise the general error string.
 */
package com.fenretix.clienttaxi.viewmodel.lifecycle.error

import android.content.Context
import androidx.annotation.StringRes
import com.fenretix.clienttaxi.R

data class DataError(
    @StringRes private val errorResId: Int?,
    private val message: String? = null
) {
    fun getErrorMessage(context: Context): String = errorResId?.let {
        context.getString(it)
    } ?: message?.let {
        message
    } ?: context.getString(R.string.error_general)
}
