/*
 * Enumerates error kinds, each tied to an integer code, and parse finds the kind for a code.
 */
package com.fenretix.clienttaxi.model.common.error

enum class ErrorKind(val code: Int) {
    GENERAL(-1),
    UNEXPECTED(-2),
    NETWORK(-3),
    HTTP(-4),
    ORDER_TIME_OUT(12),
    NO_DRIVERS_AROUND(23),
    ORDER_CANCELED(29),
    OFFER_CANCELED(30),
    OFFER_TIME_OUT(37),
    OFFER_REMOVED(11),
    ORDER_ALREADY_CANCELED(43),
    ORDER_NOT_FOUND(9),
    DRIVER_NOT_FOUND(8);

    companion object {
        /**
         * Scans values() in order; a code matching no entry, such as 500, returns GENERAL, as does
         * -1.
         */
        fun parse(code: Int): ErrorKind {
            for (errorKind in values()) {
                if (errorKind.code == code) {
                    return errorKind
                }
            }
            return GENERAL
        }
    }
}
