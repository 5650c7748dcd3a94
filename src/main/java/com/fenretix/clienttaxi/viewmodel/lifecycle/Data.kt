/*
 * Wraps a value of type T with a loading, success or error state. Companion factories build each
 * state, and errors carry a DataError that is only turned into text later, with a Context.
 */
package com.fenretix.clienttaxi.viewmodel.lifecycle

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.viewmodel.lifecycle.error.DataError
import com.renbelor.data.network.error.ErrorKind
import com.renbelor.data.network.error.RetrofitException

data class Data<T>(
    val state: DataState,
    val data: T? = null,
    val message: DataError? = null
) {
    companion object {
        fun <T> loading() =
            Data<T>(DataState.LOADING, null, null)

        fun <T> success(response: T) =
            Data(DataState.SUCCESS, response)

        fun <T> error(error: DataError?): Data<T> =
            Data(DataState.ERROR, message = error)

        /**
         * Retrofit failures map by error kind to a string resource; any other throwable keeps its
         * own message as raw text.
         */
        fun <T> error(throwable: Throwable): Data<T> = Data(
            DataState.ERROR,
            message = when (throwable) {
                is RetrofitException -> getRetrofitError(throwable)
                else -> parse(throwable)
            }
        )

        private fun getRetrofitError(retrofitException: RetrofitException): DataError = try {
            // Only NETWORK gets its own connection message; HTTP and UNEXPECTED both show the
            // general error.
            when (retrofitException.errorKind) {
                ErrorKind.HTTP -> DataError(R.string.error_general)
                ErrorKind.NETWORK -> DataError(R.string.error_network_connection)
                ErrorKind.UNEXPECTED -> DataError(R.string.error_general)
            }
        } catch (t: Throwable) {
            // A throw while reading the error kind still yields the general error.
            DataError(R.string.error_general)
        }

        private fun parse(throwable: Throwable): DataError =
            throwable.message?.let { DataError(null, it) } ?: DataError(R.string.error_general)
    }
}
