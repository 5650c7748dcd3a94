/*
 * Wraps a result as loading, success or error, carrying either the value or a DataError. The
 * Throwable overload of error sends an HttpError through ErrorKind.parse on its code and a
 * RetrofitException through its errorKind and status code. Any other throwable becomes
 * unexpectedError.
 */
package com.fenretix.clienttaxi.model.common.data

import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.model.common.error.ErrorKind
import com.renbelor.data.network.error.HttpError
import com.renbelor.data.network.error.RetrofitException
import com.renbelor.data.network.error.ErrorKind as NetworkErrorKind

class Data<T>(
    val state: DataState,
    val data: T? = null,
    val error: DataError? = null,
) {
    companion object {
        fun <T> loading() = Data<T>(DataState.LOADING)

        fun <T> success(response: T) = Data(DataState.SUCCESS, data = response)

        fun <T> error(error: DataError) =
            Data<T>(DataState.ERROR, error = error)

        /**
         * Builds the DataError from the throwable's type, then delegates to the DataError
         * overload, so the result always has state ERROR and a null data.
         */
        fun <T> error(throwable: Throwable): Data<T> {
            return error(
                when (throwable) {
                    is HttpError -> getHttpError(throwable)
                    is RetrofitException -> getRetrofitError(throwable)
                    else -> DataError.unexpectedError()
                })
        }

        private fun getHttpError(error: HttpError): DataError {
            // A code such as 500 matches no ErrorKind and parses to GENERAL, so the HttpError's
            // message is copied onto the new DataError; a recognised code such as 12 leaves
            // message null.
            val kind = ErrorKind.parse(error.code)
            return DataError.getError(kind).also { dataError ->
                if (kind == ErrorKind.GENERAL) {
                    dataError.message = error.message
                }
            }
        }

        private fun getRetrofitError(retrofitException: RetrofitException): DataError {
            // requireNotNull throws on a null errorKind; runCatching turns that, or any failure
            // inside getStatusCode, into unexpectedError instead of propagating.
            return runCatching {
                when (requireNotNull(retrofitException.errorKind)) {
                    NetworkErrorKind.HTTP -> {
                        // Only status 401 becomes authError; every other HTTP status, for example
                        // 500, becomes the generic httpError.
                        when (retrofitException.getStatusCode()) {
                            401 -> DataError.authError()
                            else -> DataError.httpError()
                        }
                    }

                    NetworkErrorKind.NETWORK -> DataError.networkError()
                    NetworkErrorKind.UNEXPECTED -> DataError.unexpectedError()
                }
            }.getOrDefault(DataError.unexpectedError())
        }
    }
}
