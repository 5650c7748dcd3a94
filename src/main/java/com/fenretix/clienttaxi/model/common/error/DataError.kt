/*
 * Describes an error for display as string resource ids, an optional free-text message and an
 * ErrorKind, with an icon chosen from the kind. getError maps ErrorKinds onto the factory
 * functions and folds several codes into one shared display error. Each factory call constructs a
 * new instance, so setting message on one error leaves the others unchanged.
 */
package com.fenretix.clienttaxi.model.common.error

import com.fenretix.clienttaxi.R

class DataError(
    val titleResId: Int,
    val detailsResId: Int?,
    var message: String?,
    val kind: ErrorKind,
) {
    /**
     * Only NETWORK gets the connection icon; HTTP, GENERAL, UNEXPECTED and all order kinds show
     * the service-unavailable image.
     */
    val iconResId: Int = when (kind) {
        ErrorKind.NETWORK -> R.drawable.error_network_connection
        else -> R.drawable.error_service_unavailable
    }

    companion object {

        /**
         * GENERAL and any kind not listed below, such as DRIVER_NOT_FOUND's neighbours outside
         * these groups, fall through to generalError.
         */
        fun getError(kind: ErrorKind): DataError {
            return when (kind) {
                ErrorKind.NETWORK -> networkError()

                ErrorKind.UNEXPECTED -> unexpectedError()

                ErrorKind.HTTP -> httpError()

                // The result's kind is always ORDER_TIME_OUT, so a caller passing ORDER_NOT_FOUND
                // and then checking kind sees ORDER_TIME_OUT, not its input.
                ErrorKind.ORDER_NOT_FOUND,
                ErrorKind.ORDER_TIME_OUT,
                ErrorKind.OFFER_TIME_OUT,
                -> orderTimeOutError()

                // Both inputs yield an error whose kind is NO_DRIVERS_AROUND, even when
                // DRIVER_NOT_FOUND was passed.
                ErrorKind.DRIVER_NOT_FOUND,
                ErrorKind.NO_DRIVERS_AROUND,
                -> driverNotFoundError()

                // All three cancel kinds produce an error whose kind is ORDER_CANCELED.
                ErrorKind.ORDER_ALREADY_CANCELED,
                ErrorKind.ORDER_CANCELED,
                ErrorKind.OFFER_CANCELED,
                -> orderCanceled()

                ErrorKind.OFFER_REMOVED -> offerRemovedError()

                else -> generalError()
            }
        }

        fun networkError() = DataError(
            titleResId = R.string.error_network_connection_title,
            detailsResId = R.string.error_network_connection_details,
            message = null,
            kind = ErrorKind.NETWORK
        )

        fun httpError() = DataError(
            titleResId = R.string.error_service_unavailable_title,
            detailsResId = R.string.error_service_unavailable_details,
            message = null,
            kind = ErrorKind.HTTP
        )

        /**
         * Uses one string for both title and details and reports kind HTTP, so kind alone cannot
         * tell it apart from httpError.
         */
        fun authError() = DataError(
            titleResId = R.string.wrong_authorization_code,
            detailsResId = R.string.wrong_authorization_code,
            message = null,
            kind = ErrorKind.HTTP
        )

        /**
         * Same texts as httpError; only kind differs, and iconResId treats both the same way.
         */
        fun unexpectedError() = DataError(
            titleResId = R.string.error_service_unavailable_title,
            detailsResId = R.string.error_service_unavailable_details,
            message = null,
            kind = ErrorKind.UNEXPECTED
        )

        /**
         * Only this kind may have message filled in by Data.getHttpError.
         */
        fun generalError() = DataError(
            titleResId = R.string.error_service_unavailable_title,
            detailsResId = R.string.error_could_not_request,
            message = null,
            kind = ErrorKind.GENERAL
        )

        fun orderTimeOutError() = DataError(
            titleResId = R.string.error_offer_time_out_title,
            detailsResId = R.string.error_offer_time_out_details,
            message = null,
            kind = ErrorKind.ORDER_TIME_OUT
        )

        fun driverNotFoundError() = DataError(
            titleResId = R.string.label_error,
            detailsResId = R.string.content_driver_not_found,
            message = null,
            kind = ErrorKind.NO_DRIVERS_AROUND
        )

        fun offerRemovedError() = DataError(
            titleResId = R.string.label_error,
            detailsResId = R.string.error_offer_removed,
            message = null,
            kind = ErrorKind.OFFER_REMOVED
        )

        fun orderCanceled() = DataError(
            titleResId = R.string.label_error,
            detailsResId = R.string.error_order_canceled,
            message = null,
            kind = ErrorKind.ORDER_CANCELED
        )
    }
}
