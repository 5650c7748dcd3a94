/*
 * Formats numbers to two decimals in the default locale, turning commas into dots in all but the
 * Int variant, and builds a masked card label.
 */
package com.renbelor.data.utils

import java.util.Locale

object StringUtils {

    /**
     * For example, 12f gives "12.00" and then "12", while 3.5f stays "3.50".
     */
    fun toDecimalString(value: Float? = 0.0f): String =
        org.apache.commons.lang3.StringUtils.replace(
            String.format(Locale.getDefault(), "%.2f", value), ",", "."
        )
            .replace(".00", "")

    // Normalizes the locale's decimal separator to a dot
    fun toDecimalString(value: Double? = 0.0): String =
        String.format(Locale.getDefault(), "%.2f", value).replace(",", ".")

    /**
     * The Int is widened to Double because %f rejects an Integer argument.
     */
    fun toDecimalString(value: Int? = 0): String =
        String.format(Locale.getDefault(), "%.2f", value?.toDouble())

    fun convertDriverRate(rate: Float? = 0.0f): String =
        String.format(Locale.getDefault(), "%.2f", rate).replace(",", ".")

    /**
     * A null lastDigits yields "XXXX-null".
     */
    fun formatCardNumber(lastDigits: String?) = "XXXX-$lastDigits"

}
