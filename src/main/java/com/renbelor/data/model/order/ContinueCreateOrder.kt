/*
 * Carries one order id, sent under the JSON key order_id.
 */
package com.renbelor.data.model.order

import com.google.gson.annotations.SerializedName

interface ContinueCreateOrder {
    data class Request(@SerializedName("order_id") val id: Long)
}
