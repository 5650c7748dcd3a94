package com.renbelor.data.network.error

/** Identifies the event kind which triggered a [RetrofitException].  */
enum class ErrorKind {
    /** An [IOException] occurred while communicating to the server.  */
    NETWORK,
    /** A non-200 HTTP status code was received from the server.  */
    HTTP,
    /**
     * An internal error occurred while attempting to execute a request.
     */
    UNEXPECTED
}
