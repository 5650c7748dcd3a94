package com.renbelor.data.network.error

/**
 * A business error: the server answered, but with a non-zero code in the response wrapper.
 */
class HttpError(val code: Int, message: String?) : Throwable(message)
