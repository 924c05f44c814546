/*
 * Helpers for comparing, trimming and formatting Date values. Day comparisons go through
 * startOfDay, which uses withTime to zero the clock fields in the device's default time zone, so
 * isToday and daysSince count calendar days in that zone. Formatting builds a new SimpleDateFormat
 * on each call, in local time or UTC, and toUTCDate parses a string back through DateUtils.
 */
package com.melvonix.android.framework.extensions

import com.melvonix.android.framework.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.isToday(): Boolean {
    val today = Date().startOfDay()

    return startOfDay().time == today.time
}

fun Date.daysSince(anotherDate: Date): Int {
    val startOfDayDate = startOfDay()
    val startOfDayAnotherDate = anotherDate.startOfDay()

    // Both ends are at midnight, but a day can last 23 or 25 hours across a daylight-saving
    // change, so the gap is rounded rather than truncated: two days minus one hour is 47 hours, 47
    // / 24 ≈ 1.96, which rounds to 2.
    val daysTimeDiff = Math.round((startOfDayDate.time - startOfDayAnotherDate.time) / 1000.0 / 60 / 60 / 24)

    return (daysTimeDiff).toInt()
}

fun Date.startOfDay(): Date {
    return withTime(0, 0, 0)
}

fun Date.withTime(hour: Int, minute: Int, second: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this

    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.time
}

fun Date.stringWithFormat(format: String, locale: Locale = Locale.getDefault()): String {
    val dateFormatter = SimpleDateFormat(format, locale)

    return dateFormatter.format(this)
}

fun Date.UTCStringWithFormat(format: String, locale: Locale = Locale.getDefault()): String {
    val dateFormatter = SimpleDateFormat(format, locale)
    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")

    return dateFormatter.format(this)
}

/**
 * Reads a date written in UTC with the given format (the inverse of [UTCStringWithFormat]).
 * @return the date, or null when the string does not match the format
 */
fun String.toUTCDate(format: String): Date? {
    return DateUtils.dateFromString(this, format, TimeZone.getTimeZone("UTC"))
}
