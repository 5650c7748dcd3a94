/*
 * Declares four plain enum constants that have no fields or behaviour of their own.
 */
package com.fenretix.clienttaxi.model.location.message

enum class EventType {
    PREPARE_DRAW_ROUTE, OFFER_PARSING, ACTIVE_ORDER_ROUTE, RETRY_OR_BACKWARD
}
