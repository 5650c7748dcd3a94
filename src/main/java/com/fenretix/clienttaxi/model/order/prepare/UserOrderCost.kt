/*
 * Pairs a tariff category with its price and mutable selection and ratio flags.
 */
package com.fenretix.clienttaxi.model.order.prepare

data class UserOrderCost(
    val type: Type,
    val price: Float,
    var selected: Boolean = false,
    var isRatioUp: Boolean = false
) {
    enum class Type {
        ALL,
        STANDARD,
        BUSINESS,
        DELIVERY
    }

    companion object {

        /**
         * Matching ignores case, and both "standard" and "standart" map to STANDARD; any other
         * string, including an empty one, returns ALL instead of throwing.
         */
        fun valueOf(type: String): Type {
            return when {
                type.equals("standard", true) -> Type.STANDARD
                type.equals("standart", true) -> Type.STANDARD
                type.equals("business", true) -> Type.BUSINESS
                type.equals("delivery", true) -> Type.DELIVERY
                else -> Type.ALL
            }
        }
    }
}
