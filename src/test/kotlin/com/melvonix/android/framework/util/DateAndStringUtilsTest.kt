/*
 * Tests date and text helpers: parsing and formatting in UTC whatever the JVM's default zone,
 * month counts and day comparisons between dates, runs of consecutive days, email and phone
 * checks, and initials taken from a name.
 */
package com.melvonix.android.framework.util

import android.app.Application
import com.melvonix.android.framework.extensions.UTCStringWithFormat
import com.melvonix.android.framework.extensions.isEmail
import com.melvonix.android.framework.extensions.isPhone
import com.melvonix.android.framework.extensions.toUTCDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateAndStringUtilsTest {

    /**
     * Read when the test instance is created, before any test changes the default zone.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun utc(text: String) = Date.from(Instant.parse(text))

    @Test
    fun toUTCDateReadsUtcWhateverTheDeviceZoneAndRejectsOtherText() {
        // Bangkok is UTC+7, so any parsing done in the default zone would come out seven hours
        // off.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        val format = "yyyy-MM-dd HH:mm:ss"

        assertEquals(utc("2019-03-04T10:20:30Z"), "2019-03-04 10:20:30".toUTCDate(format))
        // Formatting gives back the same text, and parsing that text gives back the same instant.
        assertEquals("2019-03-04 10:20:30", utc("2019-03-04T10:20:30Z").UTCStringWithFormat(format).also {
            assertEquals(utc("2019-03-04T10:20:30Z"), it.toUTCDate(format))
        })
        assertNull("".toUTCDate(format))
        assertNull("tomorrow".toUTCDate(format))
    }

    @Test
    fun dateUtilsCountMonthsInEitherOrderAndTellSameDayFromSameDayAndMonth() {
        val january = utc("2019-01-31T12:00:00Z")
        val march = utc("2019-03-01T12:00:00Z")
        // January 31 to March 1 counts as 2 months, and swapping the arguments gives the same
        // count.
        assertEquals(2, DateUtils.monthsBetween(january, march))
        assertEquals(2, DateUtils.monthsBetween(march, january))

        val nextYear = utc("2020-01-31T12:00:00Z")
        assertTrue(DateUtils.isSameDayAndMonthWith(january, nextYear))
        // Day and month match a year later, but the day test also compares the year.
        assertFalse(DateUtils.isSameDayWith(january, nextYear))

        val days = DateUtils.datesAfter(january, 3)
        // Three dates counted from the given one, which is included, each a day apart at the same
        // time of day.
        assertEquals(listOf(january, utc("2019-02-01T12:00:00Z"), utc("2019-02-02T12:00:00Z")), days)
    }

    @Test
    fun emailAndPhoneChecks() {
        assertTrue("ann@quiz.example".isEmail())
        assertFalse("a@b.".isEmail())
        // A domain without a dot fails, as does a dot with nothing after it.
        assertFalse("ann@quiz".isEmail())
        assertFalse("ann quiz@example.com".isEmail())

        assertTrue("+66812345678".isPhone())
        assertTrue("0812345".isPhone())
        // Seven digits pass but six fail; dashes or empty text fail too.
        assertFalse("081234".isPhone())
        assertFalse("081-234-5678".isPhone())
        assertFalse("".isPhone())
    }

    @Test
    fun initialsKeepFirstAndLastWord() {
        // Middle words are skipped and the letters are upper-cased; a single word, once its spaces
        // are trimmed, gives one letter.
        assertEquals("JT", StringUtils.getInitials("john r. r. tolkien"))
        assertEquals("C", StringUtils.getInitials("  cher "))
    }
}
