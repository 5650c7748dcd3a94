/*
 * Price for one cost type, with optional route and isRatioUp flag.
 */
package com.renbelor.domain.model.order

data class OrderCost(
    val type: String,
    val price: Float,
    val route: String? = null,
    val isRatioUp: Boolean,
)
