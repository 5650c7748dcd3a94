package com.renbelor.data.network.error

import java.io.IOException

import retrofit2.Response
import retrofit2.Retrofit

/**
 * Only HTTP errors carry the URL, the response and the Retrofit instance. Network and unexpected
 * errors leave all three null.
 */
class RetrofitException(message: String?,
                    /** The request URL which produced the error.  */
                    val url: String?,
                    /** Response object containing status code, headers, body, etc.  */
                    val response: Response<*>?,
                    /** The event kind which triggered this error.  */
                    val errorKind: ErrorKind,
                    exception: Throwable?,
                    val retrofit: Retrofit?) : RuntimeException(message, exception) {

    companion object {


        private val STATUS_CODE_500 = 500

        // region Http exception
        fun httpError(url: String, response: Response<*>?, retrofit: Retrofit?): RetrofitException {
            // Gives a message such as "404 Not Found". With no response, both parts read "null".
            val message = response?.code().toString() + " " + response?.message()
            return RetrofitException(message, url, response, ErrorKind.HTTP, null, retrofit)
        }
        // endregion

        // region Network exception
        fun networkError(exception: IOException): RetrofitException {
            exception.printStackTrace()
            return RetrofitException(exception.message, null, null, ErrorKind.NETWORK, exception, null)
        }
        // endregion

        // region Unexpected exception
        fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message, null, null, ErrorKind.UNEXPECTED, exception, null)
        }
        // endregion
    }


    /**
     * Returns the HTTP status when a response exists. Network and unexpected errors report 500.
     */
    fun getStatusCode(): Int {
        return if (response?.code() != null) {
            response.code()
        } else STATUS_CODE_500

    }
}
