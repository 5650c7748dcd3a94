/*
 * Holds shared Joda-Time formatters for dates, times and order timestamps, built once and reused,
 * since Joda formatters are immutable.
 */
package com.fenretix.clienttaxi.utils

import java.util.Locale
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateTimeUtils {
    val DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")
    /**
     * Only this formatter fixes the Russian locale and the default time zone, so "MMM" gives
     * Russian month abbreviations.
     */
    val DATE_TIME_FORMATTER: DateTimeFormatter =
        DateTimeFormat.forPattern("dd MMM HH:mm")
            .withLocale(Locale("ru"))
            .withZone(DateTimeZone.getDefault())
    val TIME_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
    val ORDER_DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")
}
