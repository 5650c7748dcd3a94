/*
 * A request body holding an order id, written under the key order_id.
 */
package com.renbelor.data.model.order

import com.google.gson.annotations.SerializedName

interface ContinueOrder {
    data class Request(@SerializedName("order_id") val id: Long)
}
