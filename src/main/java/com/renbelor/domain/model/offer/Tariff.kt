/*
 * Holds one required current Float value and five nullable Float values.
 */
package com.renbelor.domain.model.offer

data class Tariff(
    val current: Float,
    val origin: Float?,
    val minimal: Float?,
    val inside: Float?,
    val outside: Float?,
    val distance: Float?
)
